/*
 * Wraps one process-wide Android TextToSpeech engine set to Chinese and speaks text through it.
 * getInstance builds the engine once, from the application context. The engine starts
 * asynchronously, and its OnInitListener clears isSupport if startup fails or the language is
 * missing or unsupported. play checks that flag and shows a toast instead of speaking when the
 * engine is unsupported, otherwise it queues the text. A separate static check uses reflection to
 * see whether a TextToSpeech instance holds a service connection.
 */
package com.peldalio.run.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.stetho.common.LogUtil;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 功能描述：系统文字转语音工具类，不需要进行网络请求，但有的手机会不支持改功能
 *
 */
public class SystemTTSUtils {

    private static SystemTTSUtils singleton = null;

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 文字转语音合成器
     */
    private TextToSpeech textToSpeech;


    /**
     * Starts true and only onInit clears it, so a play call made before startup finishes is
     * attempted rather than rejected.
     */
    private boolean isSupport = true;

    private SystemTTSUtils(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to the
        // caller's Activity.
        mContext = context.getApplicationContext();
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // setLanguage returns a status code; only the missing-data and not-supported
                    // codes mark the engine unusable, so any other result leaves isSupport true.
                    int result = textToSpeech.setLanguage(Locale.CHINESE);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {//数据丢失或不支持
                        isSupport = false;
                    }

                } else {
                    isSupport = false;
                }
            }
        });

    }

    /**
     * Later calls ignore their context argument and return the first instance; after destroy, the
     * same shut-down engine is still returned.
     */
    public static SystemTTSUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (SystemTTSUtils.class) {
                if (singleton == null) {
                    singleton = new SystemTTSUtils(context);
                }
            }
        }
        return singleton;
    }

    /**
     * 播放语音
     *
     * @param content 要播放的内容
     */
    public void play(String content) {
        //判断当前手机是否支持TTS功能
        if (!isSupport) {
            Toast.makeText(mContext, "暂不支持", Toast.LENGTH_SHORT).show();
            return;
        } else {
            //播放
            if (textToSpeech != null) {
                // QUEUE_ADD adds the text after whatever is already being spoken instead of
                // cutting it off.
                textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null);
            }
        }

    }

    /**
     * 停止播放
     */
    public void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * 销毁对象
     */
    public void destroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    /**
     * 通过反射判断TTS实例的mServiceConnection是否可用
     *
     * @param tts TTS实例
     * @return TTS 实例是否可用
     */
    public static boolean ismServiceConnectionUsable(TextToSpeech tts) {

        if (tts == null) {
            return false;
        }

        // getDeclaredFields sees only the fields declared on the runtime class of tts, not those
        // inherited from its superclasses.
        Field[] fields = tts.getClass().getDeclaredFields();

        boolean isCorrectState = true;

        //遍历TTS实例中的属性，然后判断 是否存在 属性值为 null 的 mServiceConnection 对象
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            // Both the field name and its type name must match, so a field with the same name but
            // a different type is skipped.
            if (TextUtils.equals("mServiceConnection", fields[i].getName()) &&
                    TextUtils.equals("android.speech.tts.TextToSpeech$Connection", fields[i].getType().getName())) {
                try {
                    Object mServiceConnection = fields[i].get(tts);
                    if (null == mServiceConnection) {
                        isCorrectState = false;
                        LogUtil.e("ContentValues", "*******反射判断 TTS -> mServiceConnection == null*******");
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true when no matching field exists or reading it throws; it returns false only
        // when the matched field is found and is null.
        return isCorrectState;
    }
}
