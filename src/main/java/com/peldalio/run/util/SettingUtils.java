/*
 * Keeps two boolean consents, one for the privacy policy and one for the commitment, as MMKVUtils
 * entries under fixed keys. Each getter reads its key and each setter overwrites it, with no other
 * state between them.
 */
package com.peldalio.run.util;

/**
 * User choices that outlive a login: consent to the privacy policy and to the honest-running
 * commitment. Stored in MMKVUtils, so clearToken keeps them.
 */
public final class SettingUtils {

    private static final String KEY_AGREE_PRIVACY = "key_agree_privacy";
    private static final String KEY_AGREE_COMMITMENT = "key_agree_commitment";

    private SettingUtils() {
    }

    public static boolean isAgreePrivacy() {
        // The default false goes in as a Boolean and is cast back, so a key never set reads as not
        // agreed.
        return (Boolean) MMKVUtils.get(KEY_AGREE_PRIVACY, false);
    }

    public static void setIsAgreePrivacy(boolean agree) {
        MMKVUtils.put(KEY_AGREE_PRIVACY, agree);
    }

    public static boolean isAgreeCommitment() {
        return (Boolean) MMKVUtils.get(KEY_AGREE_COMMITMENT, false);
    }

    public static void setIsAgreeCommitment(boolean agree) {
        MMKVUtils.put(KEY_AGREE_COMMITMENT, agree);
    }
}
