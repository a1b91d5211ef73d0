/*
 * Runs a multiple-choice quiz for one lesson, or for a combined test when the lesson number is
 * 101–105. onCreate reads the lesson number from the launching Intent, loadQuestions fills
 * `questions` from the testlist.xml asset, and the list is shuffled. Each Next tap shows the
 * question at `questionIndex` with its four answers in shuffled order, then advances the index.
 * The first wrong tap on a question records that question's word. After at most 20 questions, the
 * lesson number, the question count and the missed words are sent to ResultActivity.
 */
package com.cynelor.kanji123;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the click listener for all four choice buttons and the Next button, and intercepts the
 * back key so that leaving the quiz needs two presses.
 */
public class CheckActivity extends Activity implements View.OnClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    //Variable for layout and questions
    TextView howToReadView, lessonView, countView, questionView;
    Button choiceButton1, choiceButton2, choiceButton3, choiceButton4, nextButton;
    Button[] choiceButtons;
    int lessonNo;
    /**
     * correctAnswer holds the current question's correct text, and onClick matches it by string
     * equality against a button's label. A wrong answer with identical text would therefore also
     * count as correct.
     */
    String correctAnswer, selectedAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3;
    /**
     * Marks the two-second window after a first back press. While it runs, timeoutActive stays
     * true.
     */
    private CountDownTimer timer;

    //ArrayList
    ArrayList<Question> questions = new ArrayList<>();
    /**
     * Holds the word of each question the user got wrong at least once, in play order. It holds at
     * most one entry per question shown.
     */
    ArrayList<String> answeredWrong = new ArrayList<>();
    /**
     * Scratch list used to shuffle the four answers of one question. It is cleared after each use.
     */
    List<String> choices = new ArrayList<>();

    //Variables for Process
    Boolean answered = false;
    /**
     * Index of the next question to show. Once Next has displayed question k, this is k+1, so the
     * question on screen is questionIndex - 1.
     */
    int questionIndex = 0;

    //for toast timeout
    private boolean timeoutActive = false;

    /**
     * Wraps the base context with the Calligraphy wrapper so that the library's font handling
     * applies to this screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);

        //Timer that re-enables the back key after a first press
        this.timer = new CountDownTimer(2000, 100) {

            // 終了処理
            public void onFinish() {
                // Closing the window means the next back press shows the warning again instead of
                // leaving.
                timeoutActive = false;
            }

            // 処理のインターバル間隔（ミリ秒）
            public void onTick(long millisUntilFinished) {
                // Each 100 ms tick only logs.
                Log.d(TAG, "call onTick method");
            }
        };

        //Find & init variables for layout
        howToReadView = (TextView) findViewById(R.id.tv_howtoread);
        lessonView = (TextView) findViewById(R.id.tv_timeLesson);
        countView = (TextView) findViewById(R.id.tv_timeWordNo);
        questionView = (TextView) findViewById(R.id.tv_timeQ);
        choiceButton1 = (Button) findViewById(R.id.bt_time1);
        choiceButton2 = (Button) findViewById(R.id.bt_time2);
        choiceButton3 = (Button) findViewById(R.id.bt_time3);
        choiceButton4 = (Button) findViewById(R.id.bt_time4);
        nextButton = (Button) findViewById(R.id.bt_timeNext);

        //Set listeners
        choiceButton1.setOnClickListener(this);
        choiceButton2.setOnClickListener(this);
        choiceButton3.setOnClickListener(this);
        choiceButton4.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        //Create list for process choice buttons
        choiceButtons = new Button[]{choiceButton1, choiceButton2, choiceButton3, choiceButton4};

        //Get Intent & Load the Lesson Array & shuffle the array
        Intent i = getIntent();
        String lessonNumber = i.getStringExtra("LessonNo");
        // A missing or non-numeric "LessonNo" extra makes parseInt throw here, and the screen does
        // not open.
        lessonNo = Integer.parseInt(lessonNumber);
        loadQuestions(lessonNo);
        // Shuffling once here means the 20-question cap takes a random subset of the lesson, and
        // the order changes on each visit.
        Collections.shuffle(questions);

        // The choice buttons stay hidden until the first Next tap loads a question, so no answer
        // can be tapped while correctAnswer is still null.
        choiceButton1.setVisibility(View.INVISIBLE);
        choiceButton2.setVisibility(View.GONE);
        choiceButton3.setVisibility(View.GONE);
        choiceButton4.setVisibility(View.GONE);

        lessonView.setText("");
        countView.setText("");

        String title;
        // Codes 101–105 are the combined tests and get titles from string resources. Any other
        // number is shown as "Lesson n".
        switch (lessonNo) {
            case 101:
                title = getString(R.string.final1);
                break;
            case 102:
                title = getString(R.string.final2);
                break;
            case 103:
                title = getString(R.string.final3);
                break;
            case 104:
                title = getString(R.string.final4);
                break;
            case 105:
                title = getString(R.string.final5);
                break;
            default:
                title = "Lesson " + lessonNo;
                break;
        }
        questionView.setText(title);

    }

    //Methods
    public void loadQuestions(int selector) {
        // These hold the latest text of each child tag. They are not reset between W elements, so
        // a W that lacks a tag reuses the value from the previous entry.
        String word = "";
        int set = 0;
        String question = "";
        String  correct = "";
        String  incorrect1 = "";
        String  incorrect2 = "";
        String  incorrect3 = "";

        AssetManager am = this.getResources().getAssets();
        // try-with-resources closes the asset stream even when parsing fails.
        try (InputStream is = am.open("testlist.xml")) {
            InputStreamReader isr = new InputStreamReader(is);
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(isr);
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = xpp.getName();
                        if ("N".equals(name)) {
                            word = xpp.nextText();
                        } else if ("L".equals(name)) {
                            // A non-numeric L value throws NumberFormatException, which neither
                            // catch clause handles.
                            set = Integer.parseInt(xpp.nextText());
                        } else if ("Q".equals(name)) {
                            question = xpp.nextText();
                        } else if ("AC".equals(name)) {
                            correct = xpp.nextText();
                        } else if ("A1".equals(name)) {
                            incorrect1 = xpp.nextText();
                        } else if ("A2".equals(name)) {
                            incorrect2 = xpp.nextText();
                        } else if ("A3".equals(name)) {
                            incorrect3 = xpp.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A question is only kept when its W element closes, because by then all
                        // of its child tags have been read. The selector decides whether the
                        // question's set number belongs to the requested lesson.
                        if ("W".equals(xpp.getName())) {
                            switch (selector){
                                // Each combined test takes five consecutive sets. For example, 101
                                // keeps sets below 6, and 103 keeps sets 11–15, so set 12 is added
                                // and set 16 is not.
                                case 101: if(set < 6) {
                                                 questions.add(new Question(word, set, question, correct, incorrect1, incorrect2, incorrect3)); }
                                          break;
                                case 102: if(set > 5 && set < 11) {
                                                 questions.add(new Question(word, set, question, correct, incorrect1, incorrect2, incorrect3)); }
                                          break;
                                case 103: if(set > 10 && set < 16) {
                                                 questions.add(new Question(word, set, question, correct, incorrect1, incorrect2, incorrect3)); }
                                          break;
                                case 104: if(set > 15 && set < 21) {
                                                 questions.add(new Question(word, set, question, correct, incorrect1, incorrect2, incorrect3)); }
                                          break;
                                case 105: if(set > 20 && set < 26) {
                                                 questions.add(new Question(word, set, question, correct, incorrect1, incorrect2, incorrect3)); }
                                          break;
                                // An ordinary lesson keeps only questions whose set equals the
                                // lesson number.
                                default:  if(selector == set) {
                                                 questions.add(new Question(word, set, question, correct, incorrect1, incorrect2, incorrect3)); }
                                          break;
                            }
                        }
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first back press only warns the user. A second press within two seconds is passed on
        // as normal.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!this.timeoutActive) {
                // 2秒間のタイマー起動
                this.timer.cancel();
                // Cancelling before starting restarts the countdown from a full two seconds.
                this.timer.start();
                Toast.makeText(CheckActivity.this, getString(R.string.test_alertMessage), Toast.LENGTH_SHORT).show();
                this.timeoutActive = true;
                // The event is not handed to super, so the default back action does not run for
                // this press.
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_time1:
                selectedAnswer = choiceButton1.getText().toString();
                // On a correct answer, all four buttons are locked, the chosen one gets the
                // correct-answer background and the rest get the wrong-answer background, and only
                // then does Next appear.
                if (selectedAnswer.equals(correctAnswer)) {
                    nextButton.setVisibility(View.VISIBLE);
                    choiceButton1.setClickable(false);
                    choiceButton2.setClickable(false);
                    choiceButton3.setClickable(false);
                    choiceButton4.setClickable(false);
                    choiceButton1.setBackgroundResource(R.drawable.selection_maru);
                    choiceButton2.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton3.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton4.setBackgroundResource(R.drawable.selection_batsu);

                } else {
                    // Only the first wrong tap on a question is recorded. Later wrong taps on the
                    // same question are ignored until Next resets `answered`. questionIndex - 1 is
                    // used because Next has already advanced the index past the question on
                    // screen.
                    if (!answered) {
                        answeredWrong.add(questions.get(questionIndex - 1).getWord());
                        answered = true;
                    }
                    choiceButton1.setBackgroundResource(R.drawable.selection_batsu);
                    // Only the tapped button is disabled, so the user can keep trying the rest.
                    // Next stays hidden until the correct one is chosen.
                    choiceButton1.setClickable(false);
                }
                break;

            case R.id.bt_time2:
                selectedAnswer = choiceButton2.getText().toString();
                if (selectedAnswer.equals(correctAnswer)) {
                    nextButton.setVisibility(View.VISIBLE);
                    choiceButton1.setClickable(false);
                    choiceButton2.setClickable(false);
                    choiceButton3.setClickable(false);
                    choiceButton4.setClickable(false);
                    choiceButton1.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton2.setBackgroundResource(R.drawable.selection_maru);
                    choiceButton3.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton4.setBackgroundResource(R.drawable.selection_batsu);

                } else {
                    if (!answered) {
                        answeredWrong.add(questions.get(questionIndex - 1).getWord());
                        answered = true;
                    }
                    choiceButton2.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton2.setClickable(false);
                }
                break;
            case R.id.bt_time3:
                selectedAnswer = choiceButton3.getText().toString();
                if (selectedAnswer.equals(correctAnswer)) {
                    nextButton.setVisibility(View.VISIBLE);
                    choiceButton1.setClickable(false);
                    choiceButton2.setClickable(false);
                    choiceButton3.setClickable(false);
                    choiceButton4.setClickable(false);
                    choiceButton1.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton2.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton3.setBackgroundResource(R.drawable.selection_maru);
                    choiceButton4.setBackgroundResource(R.drawable.selection_batsu);

                } else {
                    if (!answered) {
                        answeredWrong.add(questions.get(questionIndex - 1).getWord());
                        answered = true;
                    }
                    choiceButton3.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton3.setClickable(false);
                }
                break;
            case R.id.bt_time4:
                selectedAnswer = choiceButton4.getText().toString();
                if (selectedAnswer.equals(correctAnswer)) {
                    nextButton.setVisibility(View.VISIBLE);
                    choiceButton1.setClickable(false);
                    choiceButton2.setClickable(false);
                    choiceButton3.setClickable(false);
                    choiceButton4.setClickable(false);
                    choiceButton1.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton2.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton3.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton4.setBackgroundResource(R.drawable.selection_maru);

                } else {
                    if (!answered) {
                        answeredWrong.add(questions.get(questionIndex - 1).getWord());
                        answered = true;
                    }
                    choiceButton4.setBackgroundResource(R.drawable.selection_batsu);
                    choiceButton4.setClickable(false);
                }
                break;
            case R.id.bt_timeNext:
                // A question is shown while fewer than 20 have been asked and the list still has
                // entries. For example, with 12 loaded questions the 13th tap goes to the results,
                // and with 30 loaded questions the 21st tap does.
                if(questionIndex < 20 && questionIndex < questions.size()) {
                    questionView.setVisibility(View.VISIBLE);
                    answered = false;
                    choiceButton1.setBackgroundResource(R.drawable.selection);
                    choiceButton2.setBackgroundResource(R.drawable.selection);
                    choiceButton3.setBackgroundResource(R.drawable.selection);
                    choiceButton4.setBackgroundResource(R.drawable.selection);
                    howToReadView.setVisibility(View.GONE);
                    nextButton.setBackgroundResource(R.drawable.next_button_set);
                    nextButton.setVisibility(View.GONE);
                    choiceButton1.setVisibility(View.VISIBLE);
                    choiceButton2.setVisibility(View.VISIBLE);
                    choiceButton3.setVisibility(View.VISIBLE);
                    choiceButton4.setVisibility(View.VISIBLE);
                    choiceButton1.setClickable(true);
                    choiceButton2.setClickable(true);
                    choiceButton3.setClickable(true);
                    choiceButton4.setClickable(true);

                    String title;
                    switch (lessonNo) {
                        case 101:
                            title = "Level 1";
                            break;
                        case 102:
                            title = "Level 2";
                            break;
                        case 103:
                            title = "Level 3";
                            break;
                        case 104:
                            title = "Level 4";
                            break;
                        case 105:
                            title = "Level 5";
                            break;
                        default:
                            title = "Lesson " + lessonNo;
                            break;
                    }
                    lessonView.setText(title);

                    String title1;
                    // The counter's denominator is capped at 20. With 25 questions the third one
                    // shows "3 / 20"; with 12 it shows "3 / 12".
                    if(questions.size() >= 20 ) {
                        title1 = String.valueOf(questionIndex + 1) + " / 20";
                    }else {
                        title1 = String.valueOf(questionIndex + 1) + " / " + String.valueOf(questions.size());
                    }
                    countView.setText(title1);
                    questionView.setText(questions.get(questionIndex).getQuestion());
                    correctAnswer = questions.get(questionIndex).getCorrectAnswer();
                    wrongAnswer1 = questions.get(questionIndex).getWrongAnswer1();
                    wrongAnswer2 = questions.get(questionIndex).getWrongAnswer2();
                    wrongAnswer3 = questions.get(questionIndex).getWrongAnswer3();
                    // The correct answer and three wrong answers are shuffled so the right one
                    // lands on a random button. The list is cleared afterwards so the next
                    // question starts again from exactly four entries.
                    choices.add(correctAnswer);
                    choices.add(wrongAnswer1);
                    choices.add(wrongAnswer2);
                    choices.add(wrongAnswer3);
                    Collections.shuffle(choices);
                    choiceButton1.setText(choices.get(0));
                    choiceButton2.setText(choices.get(1));
                    choiceButton3.setText(choices.get(2));
                    choiceButton4.setText(choices.get(3));
                    choices.clear();
                    // Advancing here, after the question is displayed, is why the click handlers
                    // read questions.get(questionIndex - 1).
                    questionIndex++;


                } else {
                    // The results screen is addressed by class name built from the package name.
                    Intent i = new Intent();
                    i.setClassName(getPackageName(), getPackageName() + ".ResultActivity");
                    ArrayList<String> ri = new ArrayList<String>();
                    // The result list is ordered as the lesson number, then the number of
                    // questions asked (capped at 20, as in the counter), then each missed word.
                    ri.add(String.valueOf(lessonNo));
                    String title2;
                    if(questions.size() >= 20 ) {
                        title2 = "20" ;
                    }else {
                        title2 = String.valueOf(questions.size());
                    }
                    ri.add(title2);
                    ri.addAll(answeredWrong);
                    i.putExtra("Result", ri);
                    this.startActivity(i);
                    // The quiz finishes so that back from the results screen does not return into
                    // a completed quiz.
                    finish();
                    break;
                }
        }
    }
}
