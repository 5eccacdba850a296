/*
 * Shows one online test paper to a student, records the answers and posts them to the server.
 * initData reads the paper key and the stored user, getOnlineTestDetail fetches the paper, and
 * initView inflates one block per question. Option rows are wired to answerItemOnClickListener,
 * and option-less questions to a text watcher. Selection state lives on the Questions and Answers
 * objects themselves, typed text lives in localAnswer, and answer_question counts answered
 * questions for the progress bar. Submitting runs checkAnswer, which builds subAnswers and either
 * opens a confirm dialog or, when the MyRunnable countdown reaches zero, posts at once through
 * subAnswer.
 */
package com.peldalio.run.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.peldalio.run.R;
import com.peldalio.run.bean.Answers;
import com.peldalio.run.bean.LocalAnswer;
import com.peldalio.run.bean.Questions;
import com.peldalio.run.bean.SubAnswer;
import com.peldalio.run.bean.TestDetail;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.okhttp.HttpRequest;
import com.peldalio.run.okhttp.OkHttpException;
import com.peldalio.run.okhttp.ResponseCallback;
import com.peldalio.run.ui.BaseActivity;
import com.peldalio.run.util.CommonUtil;
import com.peldalio.run.util.DateUtils;
import com.peldalio.run.util.DialogUtils;
import com.peldalio.run.util.JsonUtils;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;
import com.peldalio.run.util.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TestOnlineInfoActivity extends BaseActivity {

    @BindView(R.id.test_name)
    TextView test_name;

    @BindView(R.id.test_summary)
    TextView test_summary;

    @BindView(R.id.ll_test_question)
    LinearLayout ll_test_question;

    @BindView(R.id.answer_progress)
    MaterialProgressBar answer_progress;

    @BindView(R.id.answer_index)
    TextView answer_index;

    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;

    @BindView(R.id.ll_final)
    LinearLayout ll_final;

    @BindView(R.id.final_title)
    TextView final_title;

    @BindView(R.id.cm_passtime)
    Chronometer test_time; //答题时间

    /**
     * Taken from the system service in initData and used for every question and option block built
     * in initView.
     */
    private LayoutInflater xInflater;

    /**
     * Scratch references reassigned on each inflate; after initView they point only at the last
     * blocks built.
     */
    private View que_view, ans_view;

    private TestDetail testDetail;

    /**
     * The paper's questions, cast to ArrayList; a position here matches the outer index of
     * text_list, the number stored in LocalAnswer, and questionIndex in answerItemOnClickListener.
     */
    private ArrayList<Questions> the_question_list;

    /**
     * Scratch reference to one question's options, reassigned per question in both initView and
     * checkAnswer, so its value between calls means nothing.
     */
    private ArrayList<Answers> the_answer_list;

    /**
     * total_question is fixed to the question count; answer_question is raised and lowered by
     * preselected options, option clicks and text edits, and drives the progress bar.
     */
    private int total_question,
            answer_question;

    /**
     * Remaining seconds of a timed paper; formatSeconds lowers it by one on every call.
     */
    private long seconds = 0;

    private ArrayList<TextView> text_list2;

    /**
     * One inner list of option letter views per question, where the inner index equals the option
     * index, so a click at (i, j) can repaint the exact letter.
     */
    private ArrayList<ArrayList<TextView>> text_list = new ArrayList<>();

    private UserInfo userInfo;

    private String questionPk;

    /**
     * Typed text per question position; checkLocalAnswer keeps at most one entry per position.
     */
    private List<LocalAnswer> localAnswer = new ArrayList<>();

    /**
     * Rebuilt from scratch by each checkAnswer call and sent as the Answers field by subAnswer.
     */
    private List<SubAnswer> subAnswers = new ArrayList<>();

    /**
     * UTC time string taken once the paper is built, sent as StartTime.
     */
    private String startTime;

    /**
     * True only while a timed paper runs; it blocks the back key and back button and is cleared by
     * a successful submission.
     */
    private boolean IS_TESTING = false;

    /**
     * Created once on the first timed paper; the handler uses the main looper, so every tick runs
     * on the UI thread and may touch views.
     */
    private MyRunnable mRunnable = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_testonlineinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This extra is sent as FkTestPaper in the detail request.
        questionPk = getIntent().getStringExtra("questionPk");
        // The stored user's Fk_Std is sent as FkStu in both the detail and the submit request.
        userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        xInflater = (LayoutInflater) TestOnlineInfoActivity.this.getSystemService(Context. LAYOUT_INFLATER_SERVICE);
        // The loading dialog must exist before getOnlineTestDetail shows it, so this assignment
        // has to come first.
        mLoadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4F)
                .setLoadingSpeed(8);
        getOnlineTestDetail(questionPk);
    }

    LoadingDialog mLoadingDialog;

    public void getOnlineTestDetail(String testPk){
        // Stays visible until initView has built every block, or until a failure or an empty paper
        // dismisses it.
        mLoadingDialog.show();
        JSONObject data = new JSONObject();
        data.put("FkStu", userInfo.getFk_Std());
        data.put("FkTestPaper", testPk);
        HttpRequest.getStuOnlineTestDetail(TokenUtils.getToken(), data, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject json = JsonUtils.getResult(responseObj.toString(), "data");
                testDetail = JsonUtils.getObject(json.toString(), TestDetail.class);
                // A paper with an empty Pk counts as unusable: an error toast appears and nothing
                // is built.
                if (!TextUtils.isEmpty(testDetail.getPk())){
                    ll_answer.setVisibility(View.VISIBLE);
                    initView(testDetail);
                }else {
                    mLoadingDialog.dismiss();
                    XToastUtils.toast(getString(R.string.error_test));
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                mLoadingDialog.dismiss();
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Posts all collected answers with the start time and the given end time. On success the
     * answer area is replaced by the final panel, and the score is shown only when the server sets
     * isShowScr, and the countdown stops so it cannot hand the paper in again. A failure only
     * shows a toast and leaves IS_TESTING unchanged, so the student stays on the page.
     */
    public void subAnswer(String paperPk, String endTime){
        JSONObject data = new JSONObject();
        data.put("StartTime", startTime);
        data.put("EndTime", endTime);
        data.put("FkTestPaper", paperPk);
        data.put("FkStu", userInfo.getFk_Std());
        data.put("Answers", subAnswers);
        Log.d("Lsh", data.toJSONString());
        HttpRequest.saveStuOnlineTestAnswer(TokenUtils.getToken(), data, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                IS_TESTING = false;
                mHandler.removeCallbacks(mRunnable);
                ll_answer.setVisibility(View.GONE);
                ll_final.setVisibility(View.VISIBLE);
                JSONObject json = JsonUtils.getResult(responseObj.toString(), "data");
                // The score is read only when the server asks for it to be shown; otherwise
                // final_title keeps its layout text.
                boolean isShowScr = json.getBoolean("isShowScr");
                if (isShowScr){
                    // The mark is read as a double and printed with String.valueOf, so a whole
                    // mark of 85 appears as 85.0.
                    double mark = json.getDoubleValue("scr");
                    final_title.setText(getString(R.string.test_final_ach, String.valueOf(mark)));
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                XToastUtils.toast(failuer.getEmsg());
            }
        });
    }

    /**
     * Fills the header, then builds every question block in server order, then starts the
     * countdown when the paper has a time limit. Options that arrive already selected are counted
     * during the build.
     */
    private void initView(TestDetail testDetail){
        test_name.setText(testDetail.getName());
        test_summary.setText(getString(R.string.test_summary, testDetail.getSummary()));
        // The progress maximum is the question count, and the first changeAnswerProgress call
        // shows the count before any preselected options raise it.
        total_question = testDetail.getQuestions().size();
        answer_progress.setMax(total_question);
        changeAnswerProgress();
        ll_test_question = findViewById(R.id.ll_test_question);
        the_question_list = (ArrayList<Questions>)testDetail.getQuestions();
        for (int i = 0; i < the_question_list.size(); i++) {
            que_view = xInflater.inflate(R.layout.quesition_layout, null);
            TextView test_type = que_view.findViewById(R.id.test_type);
            TextView txt_question_item = que_view.findViewById(R.id.txt_question_item);
            LinearLayout lly_answer = que_view.findViewById(R.id.lly_answer);
            View v_line = que_view.findViewById(R.id.v_line);
            // The first block hides its separator line so the list does not start with a divider.
            if (i==0){
                v_line.setVisibility(View.GONE);
            }
            // Type codes 1, 2, 4 and 5 get a label; any other code leaves test_type with its
            // layout text.
            if (the_question_list.get(i).getQuestionType() == 1){
                test_type.setText(getString(R.string.single_choice));
            }else if(the_question_list.get(i).getQuestionType() == 2){
                test_type.setText(getString(R.string.multiple_choice));
            }else if(the_question_list.get(i).getQuestionType() == 4){
                test_type.setText(getString(R.string.judge));
            }else if(the_question_list.get(i).getQuestionType() == 5){
                test_type.setText(getString(R.string.completion));
            }
            // Questions are numbered from 1 for display, while every index stays zero-based.
            txt_question_item.setText(getString(R.string.question_stem, (i + 1), the_question_list.get(i).getStem()));

            the_answer_list = (ArrayList<Answers>) the_question_list.get(i).getAnswers();
            // A question with no options gets a text box whatever its type, and skips the option
            // loop.
            if (the_answer_list.size() == 0) {
                ans_view = xInflater.inflate(R.layout.answer_layout, null);
                MultiLineEditText et_answer = ans_view.findViewById(R.id.et_answer);

                // Copied into a local so the watcher captures this question's own position rather
                // than the loop variable.
                int question = i;
                TextWatcher editTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change passes the whole current text, so localAnswer always holds
                        // the latest text, and clearing the box un-answers the question.
                        saveAnswer(et_answer.getEditText(),question);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                et_answer.getEditText().addTextChangedListener(editTextWatcher);
                et_answer.setVisibility(View.VISIBLE);
                lly_answer.addView(ans_view);
                // keeps text_list indexed by question position
                text_list.add(new ArrayList<>());
                ll_test_question.addView(que_view);
                continue;
            }

            // A fresh letter list is started for each question that has options.
            text_list2 = new ArrayList<>();

            for (int j = 0; j < the_answer_list.size(); j++) {
                ans_view = xInflater.inflate(R.layout.answer_layout, null);
                LinearLayout lly_answer_size = ans_view.findViewById(R.id.lly_answer_size);
                lly_answer_size.setVisibility(View.VISIBLE);
                TextView txt_answer_item = ans_view.findViewById(R.id.txt_answer_item);
                TextView tv_menu = ans_view.findViewById(R.id.tv_menu);

                // Letters run A to G by position; an option at index 7 or above gets no letter set
                // here.
                if (j==0){
                    tv_menu.setText("A");
                }else if (j==1){
                    tv_menu.setText("B");
                }else if (j==2){
                    tv_menu.setText("C");
                }else if (j==3){
                    tv_menu.setText("D");
                }else if (j==4){
                    tv_menu.setText("E");
                }else if (j==5){
                    tv_menu.setText("F");
                }else if (j==6){
                    tv_menu.setText("G");
                }

                // An option that arrives already selected marks the question answered (counted
                // once) and is drawn in the selected style.
                if(the_answer_list.get(j).getAns_state() == 1) {
                    if (the_question_list.get(i).getQue_state() == 0) {
                        answer_question++;
                        changeAnswerProgress();
                    }
                    the_question_list.get(i).setQue_state(1);
                    tv_menu.setBackgroundResource(R.drawable.shape_red);
                    tv_menu.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv_menu.setBackgroundResource(R.drawable.shape_white);
                    tv_menu.setTextColor(getResources().getColor(R.color.black));
                }
                text_list2.add(tv_menu);

                txt_answer_item.setText(the_answer_list.get(j).getOption());
                // Odd-indexed rows (B, D, F) get a white background, so rows alternate with the
                // layout's own colour.
                if (j % 2 != 0) {
                    lly_answer_size.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // The listener keeps only the indexes (i, j) and reads all state from
                // the_question_list when clicked.
                lly_answer_size.setOnClickListener(new answerItemOnClickListener(i,j));
                lly_answer.addView(ans_view);
            }
            text_list.add(text_list2);
            ll_test_question.addView(que_view);
        }
        mLoadingDialog.dismiss();
        startTime = DateUtils.formatUTC(System.currentTimeMillis(), "");
        // A limit of zero or less means an untimed paper: no countdown starts, IS_TESTING stays
        // false and leaving stays allowed.
        if (testDetail.getAnswerTime()>0){
            IS_TESTING = true;
            // The limit is in minutes, so 30 becomes 1800 seconds and the first tick shows
            // 00:30:00.
            seconds = testDetail.getAnswerTime()*60;
            test_time.setVisibility(View.VISIBLE);
            if(mRunnable == null){
                mRunnable = new MyRunnable();
            }
            // A zero delay makes the first tick show the full time right away instead of after a
            // second.
            mHandler.postDelayed(mRunnable, 0);
        }
    }

    /**
     * Rebuilds subAnswers in question order. Questions with que_state 0 are skipped. On a timeout,
     * every answered question is posted at once. Otherwise an unanswered question only shows a
     * toast, and only a fully answered paper opens the confirm dialog.
     */
    private void checkAnswer(boolean isTimeOut){
        // Set when any question is skipped; only the manual path uses it to block submission.
        boolean IS_NO_SUB = false;
        subAnswers = new ArrayList<>();
        // This end time is used only on the timeout path; the dialog path takes its own time when
        // the student confirms.
        String answerTime = DateUtils.formatUTC(System.currentTimeMillis(), "");
        for (int i = 0; i < the_question_list.size(); i++) {
            the_answer_list = (ArrayList<Answers>) the_question_list.get(i).getAnswers();
            List<String> items = new ArrayList<>();
            if (the_question_list.get(i).getQue_state() == 0) {
                IS_NO_SUB = true;
                continue;
            }
            // For multiple choice, every selected option key is sent, in option order.
            if (the_question_list.get(i).getQuestionType() == 2 && the_answer_list.size() > 0){
                for (int j = 0; j < the_answer_list.size(); j++) {
                    if(the_answer_list.get(j).getAns_state() == 1){
                        items.add(the_answer_list.get(j).getPk());
                    }
                }
                subAnswers.add(new SubAnswer(the_question_list.get(i).getFkQuestion(), items));
            }else if (the_question_list.get(i).getQuestionType() == 5 || the_answer_list.size() == 0) {
                // A question without options was given a text box, so its typed text is sent.
                for (LocalAnswer localAnswer1: localAnswer) {
                    if (localAnswer1.getNo()==i){
                        items.add(localAnswer1.getAnswer());
                        break;
                    }
                }
                subAnswers.add(new SubAnswer(the_question_list.get(i).getFkQuestion(), items));
            }else {
                // Single choice, judge and other optioned types send only the first selected
                // option key.
                for (int j = 0; j < the_answer_list.size(); j++) {
                    if(the_answer_list.get(j).getAns_state() == 1){
                        items.add(the_answer_list.get(j).getPk());
                        break;
                    }
                }
                subAnswers.add(new SubAnswer(the_question_list.get(i).getFkQuestion(), items));
            }

        }
        if (isTimeOut){
            subAnswer(testDetail.getPk(), answerTime);
        }else {
            if (IS_NO_SUB) {
                XToastUtils.toast(getString(R.string.no_sub));
            } else {
                //提交提示
                submitAchDialog(getString(R.string.sun_answer), getString(R.string.all_answer));
            }
        }

    }


    /**
     * Confirming dismisses the dialog and posts with the time of the tap; the cancel callback does
     * nothing, so the test simply continues.
     */
    private void submitAchDialog(String title, String content){

        MaterialDialog.SingleButtonCallback submitAch = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                String answerTime = DateUtils.formatUTC(System.currentTimeMillis(), "");
                subAnswer(testDetail.getPk(), answerTime);
            }
        };

        MaterialDialog.SingleButtonCallback cancelCallback = new MaterialDialog.SingleButtonCallback(){
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        };
        DialogUtils.showAchSubmitDialog(this, title, content, getString(R.string.logout_cancel), getString(R.string.logout_sure), submitAch, cancelCallback);
    }

    /**
     * Non-empty text marks the question answered and stores the text; empty text removes the
     * stored entry and marks it unanswered.
     */
    private void saveAnswer(EditText editText, int position){
        String item = editText.getText().toString();
        if (!TextUtils.isEmpty(item)){
            the_question_list.get(position).setQue_state(1);
            checkLocalAnswer(false, position, editText.getText().toString());
        }else {
            checkLocalAnswer(true, position, editText.getText().toString());
            the_question_list.get(position).setQue_state(0);
        }
    }

    /**
     * Keeps localAnswer and answer_question in step with a text box. For example, typing "ab" adds
     * an entry and raises the count on "a", then only updates the text on "b"; deleting both
     * characters takes the empty branch, which removes the entry and lowers the count again.
     */
    private void checkLocalAnswer(boolean beEmpty, int position, String c){
        if (beEmpty){
            // With no stored entries at all it returns before touching the counter.
            if (localAnswer.size()==0) return;
            for (LocalAnswer localAnswer1 : localAnswer){
                if (localAnswer1.getNo()==position){
                    // The break right after removal leaves the for-each loop before its iterator
                    // can see the changed list, which would otherwise throw
                    // ConcurrentModificationException.
                    localAnswer.remove(localAnswer1);
                    break;
                }
            }
            answer_question--;
            changeAnswerProgress();
        }else {
            boolean isNew = true;
            // An empty list is handled like a new position: add the entry and count the question.
            if (localAnswer.size()==0){
                localAnswer.add(new LocalAnswer(position, c));
                answer_question++;
                changeAnswerProgress();
            }else {
                for (int i =0; i < localAnswer.size(); i++){
                    if (localAnswer.get(i).getNo() == position){
                        isNew= false;
                        localAnswer.get(i).setAnswer(c);
                        break;
                    }
                }
                if (isNew){
                    localAnswer.add(new LocalAnswer(position, c));
                    answer_question++;
                    changeAnswerProgress();
                }
            }

        }
    }

    /**
     * Sets the bar to answer_question and rewrites the label with the answered and total counts.
     */
    public void changeAnswerProgress(){
        answer_progress.setProgress(answer_question);
        SpannableString spannableString = new SpannableString(getString(R.string.test_progress, answer_question, total_question));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.basecolorDeep));
        int wordsLength = CommonUtil.getNumberLength(answer_question);
        // Both spans cover the first wordsLength characters, so only the leading answered number
        // is styled; this relies on the test_progress text starting with that number.
        spannableString.setSpan(foregroundColorSpan, 0, wordsLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second argument true makes 20 a size in dip rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(absoluteSizeSpan, 0, wordsLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        answer_index.setText(spannableString);
    }

    /**
     * Handles a tap on one option row. Multiple choice (type 2) toggles that option; every other
     * type makes it the only selected option, like a radio group.
     */
    class answerItemOnClickListener implements View.OnClickListener {

        private int questionIndex, answerIndex;

        public answerItemOnClickListener(int questionIndex, int answerIndex){
            this.questionIndex = questionIndex;
            this.answerIndex = answerIndex;
        }

        @Override
        public void onClick(View v) {

            List<Answers> answersList = the_question_list.get(questionIndex).getAnswers();
            int questionType = the_question_list.get(questionIndex).getQuestionType();
            if (questionType == 2){
                // The answered state before this click is kept so the counter can be adjusted by
                // comparing it with the recomputed state.
                int question_state = the_question_list.get(questionIndex).getQue_state();
                if(answersList.get(answerIndex).getAns_state() == 0){
                    text_list.get(questionIndex).get(answerIndex).setBackgroundResource(R.drawable.shape_red);
                    text_list.get(questionIndex).get(answerIndex).setTextColor(getResources().getColor(R.color.white));
                    the_question_list.get(questionIndex).getAnswers().get(answerIndex).setAns_state(1);
                }else{
                    text_list.get(questionIndex).get(answerIndex).setBackgroundResource(R.drawable.shape_white);
                    text_list.get(questionIndex).get(answerIndex).setTextColor(getResources().getColor(R.color.black));
                    the_question_list.get(questionIndex).getAnswers().get(answerIndex).setAns_state(0);
                }
                // The question counts as answered while any of its options is selected.
                int que_state = 0;
                for (int i=0; i< answersList.size();i++){
                    if (answersList.get(i).getAns_state()==1){
                        que_state = 1;
                        break;
                    }
                }
                the_question_list.get(questionIndex).setQue_state(que_state);
                // Clicking an option of an unanswered question can only select it, so the count
                // rises; an answered question lowers the count only when this click leaves nothing
                // selected, e.g. deselecting its single chosen option.
                if (question_state==0){
                    answer_question++;
                    changeAnswerProgress();
                }else {
                    if (que_state==0){
                        answer_question--;
                        changeAnswerProgress();
                    }
                }
            }else {
                // Only the first click on the question is counted; later clicks just move the
                // selection.
                if (the_question_list.get(questionIndex).getQue_state() == 0) {
                    answer_question++;
                    changeAnswerProgress();
                }
                the_question_list.get(questionIndex).setQue_state(1);
                // Every option is repainted, so exactly the tapped one ends up selected and drawn
                // in the selected style.
                for (int j = 0; j < answersList.size(); j++) {
                    if (j==answerIndex){
                        text_list.get(questionIndex).get(answerIndex).setBackgroundResource(R.drawable.shape_red);
                        text_list.get(questionIndex).get(answerIndex).setTextColor(getResources().getColor(R.color.white));
                        the_question_list.get(questionIndex).getAnswers().get(j).setAns_state(1);
                    }else {
                        text_list.get(questionIndex).get(j).setBackgroundResource(R.drawable.shape_white);
                        text_list.get(questionIndex).get(j).setTextColor(getResources().getColor(R.color.black));
                        the_question_list.get(questionIndex).getAnswers().get(j).setAns_state(0);
                    }

                }
            }
        }

    }

    /**
     * Each tick shows the time and reschedules itself 1000 ms later. Because formatSeconds lowers
     * the count, a tick at 1 shows 00:00:01 and leaves 0, so the next tick hands the paper in and
     * 00:00:00 is never displayed.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (seconds < 1L) {
                XToastUtils.toast("答题时间到，正在提交试卷");
                // Passing true posts every answered question at once, without the confirm dialog
                // and without requiring all questions to be answered.
                checkAnswer(true);
                mHandler.removeCallbacks(mRunnable);
            } else {
                test_time.setText(formatSeconds());
                mHandler.postDelayed(this, 1000);
            }

        }
    }

    /**
     * Zero-pads hours, minutes and seconds to two digits; hours may grow past two digits. For 3725
     * it returns 01:02:05 and leaves 3724, so it must be called only once per tick.
     */
    public String formatSeconds(){
        String h,m,s;
        String time = "";
        h = (seconds / 3600) > 9 ? ((seconds / 3600) + "") : ("0" + (seconds / 3600));
        time = h + ":";
        m = ((seconds % 3600) / 60) > 9 ? (((seconds % 3600) / 60) + "") : ("0" + ((seconds % 3600) / 60));
        time = time + m + ":";
        s = ((seconds % 3600) % 60) > 9 ? (((seconds % 3600) % 60) + "") : ("0" + ((seconds % 3600) % 60));
        time = time + s;
        seconds--;
        return time;
    }


    /**
     * While a timed paper runs, the back key is consumed and only shows a toast; otherwise the
     * default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (IS_TESTING) { // 拦截返回键
                        XToastUtils.toast(getString(R.string.testing));
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The header back button is blocked during a timed paper, the cancel button closes the screen
     * in every case, and submit first checks the answers.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_submit, R.id.reBack})
    public void click(View view){
        switch (view.getId()){
            case R.id.reBack:
                if (IS_TESTING){
                    XToastUtils.toast(getString(R.string.testing));
                }else {
                    finish();
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                checkAnswer(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a paper left with the cancel button must not be handed in by the countdown
        mHandler.removeCallbacks(mRunnable);
    }

}
