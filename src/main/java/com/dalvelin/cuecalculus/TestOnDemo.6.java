package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalvelin.data.TB_questions;

/**
 * Activity that steps through listOfQuestions one at a time by qTicker. Each question is drawn as
 * an SC, MC, TF or TEM layout, and it either takes input or shows a stored answer against the
 * correct one.
 */
public class TestOnDemo extends Activity {
    Button btn_a = null;
    Button btn_b = null;
    Button btn_c = null;
    Button btn_d = null;
    Button btn_e = null;
    Button btn_true = null;
    Button btn_false = null;
    String solCode;
    ImageButton confirm_btn, solution_Btn;
    String questionCode;
    LinearLayout option_main;
    String parameters;
    TextView question_type, question_number, temET;
    /**
     * Static, so it is shared by every instance of this activity. While true, startTest only shows
     * marks and never wires option listeners, whatever saveFlag holds.
     */
    public static boolean reviewMode = false;
    ImageView ch_a, ch_b, ch_c, ch_d, ch_e, ch_true, ch_false, option_image_a,
            option_image_b, option_image_c, option_image_d, option_image_e,
            option_image_true, option_image_false;
    /**
     * Ten slots. startTest reads mcans[qTicker], so qTicker must stay below 10 as well as inside
     * listOfQuestions, or an ArrayIndexOutOfBoundsException is thrown.
     */
    String[] mcans = { "", "", "", "", "", "", "", "", "", "" };

    /**
     * Shared index into listOfQuestions, listofquestiondone and mcans. The number shown to the
     * user is qTicker + 1.
     */
    int qTicker = 0;
    private String cqType = "";
    private String sessionConcept;
    String currentQuestion = "";

    LinearLayout solutionWebLayout;
    /**
     * When true and not in review, startTest shows the stored answer and locks the options instead
     * of attaching click listeners.
     */
    boolean saveFlag = false;
    private String[] listOfQuestions;
    /**
     * The text before the first ':' of an entry is taken as the given answer. It is split whenever
     * saveFlag or reviewMode is set, so the entry must be non-null then.
     */
    private String[] listofquestiondone;


	// Loads the current question and shows its options, marking the given and the correct
	// answers when the question was already saved or is being reviewed.
	public void startTest() {
        System.out.println("start test");
        // Hidden at the start of every question. The solution panel is made visible again below
        // only when a stored answer is displayed or review mode is on.
        confirm_btn.setVisibility(View.GONE);
        solution_Btn.setVisibility(View.GONE);
        solutionWebLayout.setVisibility(View.GONE);
        option_main.removeAllViews();

        // Throws once qTicker reaches 10, the length of mcans.
        System.out.println(mcans[qTicker] + "PROBLEM");

        TB_questions quesDb = new TB_questions(this);
        quesDb.open();
        System.out.println(sessionConcept + " < = = > "
                + listOfQuestions[qTicker]);
        // One record per concept and question id. Columns read are 0 and 1 for the key parts, 3
        // question code, 4 solution code, 5 type, 6 layout parameters and 7 correct answer.
        Cursor quesCursor = quesDb.getrec(sessionConcept,
                listOfQuestions[qTicker]);
        // Column 1, an underscore, then column 0; for example, columns 1 = "12" and 0 = "3" give
        // "12_3".
        currentQuestion = quesCursor.getString(1) + "_"
                + quesCursor.getString(0);

        questionCode = quesCursor.getString(3);
        solCode = quesCursor.getString(4);
        setImages(quesCursor.getString(1), quesCursor.getString(0));
        cqType = quesCursor.getString(5);
        parameters = quesCursor.getString(6);

        question_type.setText(cqType);
        // One-based for display, so qTicker 0 shows "1".
        question_number.setText(String.valueOf(qTicker + 1));
        quesCursor.close();
        quesDb.close();

        // Cleared again so the layout builders below start from an empty container.
        option_main.removeAllViews();
        TB_questions tbQ = new TB_questions(getBaseContext());
        tbQ.open();

        // Correct answer from column 7 of the same record, read through a second handle. SC and TF
        // compare it as a whole string, while MC and TF review test it letter by letter with
        // contains.
        final String orgAns = tbQ.getrec(sessionConcept,
                listOfQuestions[qTicker]).getString(7);
        // Only SC, MC, TF and TEM build a layout. Any other type leaves option_main empty and the
        // solution panel hidden.
        if (cqType.equals("SC")) {
            scLayout(parameters);

            System.out.println(String.valueOf(saveFlag)
                    + " => SAVEFLAG sc if cqtype start test=> "
                    + listofquestiondone[qTicker]);

            // Review mode is checked before saveFlag, so a review always shows marks even for a
            // question that was never saved.
            if (!reviewMode) {

                if (!saveFlag) {
                    // Options are made clickable and wired only while the question is still
                    // unanswered.
                    option_image_a.setClickable(true);
                    option_image_b.setClickable(true);
                    option_image_c.setClickable(true);
                    option_image_d.setClickable(true);
                    option_image_e.setClickable(true);

                    option_image_a.setOnClickListener(scClicked);
                    option_image_b.setOnClickListener(scClicked);
                    option_image_c.setOnClickListener(scClicked);
                    option_image_d.setOnClickListener(scClicked);
                    option_image_e.setOnClickListener(scClicked);
                } else {

                    System.out.println(String.valueOf(saveFlag)
                            + "SAVEFLAG sc else if save flage start test => "
                            + listofquestiondone[qTicker].split(":")[0]
                            + "IN"
                            + listofquestiondone[qTicker]);

                    // The chosen option gets a cross first and the correct option gets a tick
                    // afterwards. When both are the same, the tick replaces the cross. Given "B"
                    // with correct "B", ch_b ends with a tick; with correct "D", B keeps its cross
                    // and D gets a tick. Keep this order.
                    if (listofquestiondone[qTicker].split(":")[0]
                            .equals("A")) {
                        // A stored answer that is not exactly one of A to E marks nothing and
                        // leaves the solution hidden, yet the options are still locked below.
                        btn_a.setBackgroundResource(R.drawable.opblue);

                        ch_a.setVisibility(View.VISIBLE);
                        ch_a.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[qTicker].split(":")[0]
                            .equals("B")) {
                        btn_b.setBackgroundResource(R.drawable.opblue);
                        ch_b.setVisibility(View.VISIBLE);
                        ch_b.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);

                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[qTicker].split(":")[0]
                            .equals("C")) {
                        btn_c.setBackgroundResource(R.drawable.opblue);
                        ch_c.setVisibility(View.VISIBLE);
                        ch_c.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[qTicker].split(":")[0]
                            .equals("D")) {
                        btn_d.setBackgroundResource(R.drawable.opblue);
                        ch_d.setVisibility(View.VISIBLE);
                        ch_d.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[qTicker].split(":")[0]
                            .equals("E")) {
                        btn_e.setBackgroundResource(R.drawable.opblue);
                        ch_e.setVisibility(View.VISIBLE);
                        ch_e.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    }

                    // Locked so a saved answer cannot be changed by tapping again.
                    option_image_a.setClickable(false);
                    option_image_b.setClickable(false);
                    option_image_c.setClickable(false);
                    option_image_d.setClickable(false);
                    option_image_e.setClickable(false);

                }

            } else {
                System.out.println(String.valueOf(saveFlag)
                        + " => SAVEFLAG sc if review start test=> "
                        + listofquestiondone[qTicker].split(":")[0]
                        + "IN");
                // In review the solution is shown even when no option letter matches the stored
                // answer.
                solutionWebLayout.setVisibility(View.VISIBLE);
                if (listofquestiondone[qTicker].split(":")[0].equals("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[qTicker].split(":")[0]
                        .equals("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[qTicker].split(":")[0]
                        .equals("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[qTicker].split(":")[0]
                        .equals("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.red_layer);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[qTicker].split(":")[0]
                        .equals("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.red_layer);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                }

                // Drawn after the given answer, so a correct choice ends with the tick.
                if (orgAns.equals("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.greentick);

                }

                option_image_a.setClickable(false);
                option_image_b.setClickable(false);
                option_image_c.setClickable(false);
                option_image_d.setClickable(false);
                option_image_e.setClickable(false);

            }

        } else if (cqType.equals("MC")) {
            // MC reuses the SC layout. Only the click listener differs.
            scLayout(parameters);
            System.out.println(String.valueOf(saveFlag) + "SAVEFLAG"
                    + listofquestiondone[qTicker]);

            if (!reviewMode) {
                if (!saveFlag) {
                    option_image_a.setClickable(true);
                    option_image_b.setClickable(true);
                    option_image_c.setClickable(true);
                    option_image_d.setClickable(true);
                    option_image_e.setClickable(true);

                    option_image_a.setOnClickListener(mcClicked);
                    option_image_b.setOnClickListener(mcClicked);
                    option_image_c.setOnClickListener(mcClicked);
                    option_image_d.setOnClickListener(mcClicked);
                    option_image_e.setOnClickListener(mcClicked);

                } else {

                    // Uses contains rather than equals, so every letter of the stored answer is
                    // marked. Given "AC" with correct "BC": A gets a cross, C gets a cross then a
                    // tick, and B gets a tick.
                    if (listofquestiondone[qTicker].split(":")[0]
                            .contains("A")) {
                        btn_a.setBackgroundResource(R.drawable.opblue);
                        ch_a.setVisibility(View.VISIBLE);
                        ch_a.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[qTicker].split(":")[0]
                            .contains("B")) {
                        btn_b.setBackgroundResource(R.drawable.opblue);
                        ch_b.setVisibility(View.VISIBLE);
                        ch_b.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[qTicker].split(":")[0]
                            .contains("C")) {
                        btn_c.setBackgroundResource(R.drawable.opblue);
                        ch_c.setVisibility(View.VISIBLE);
                        ch_c.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[qTicker].split(":")[0]
                            .contains("D")) {
                        btn_d.setBackgroundResource(R.drawable.opblue);
                        ch_d.setVisibility(View.VISIBLE);
                        ch_d.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[qTicker].split(":")[0]
                            .contains("E")) {
                        btn_e.setBackgroundResource(R.drawable.opblue);
                        ch_e.setVisibility(View.VISIBLE);
                        ch_e.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    // Independent ifs after all the crosses, so each correct letter overwrites a
                    // cross on the same option.
                    if (orgAns.contains("A")) {
                        btn_a.setBackgroundResource(R.drawable.opblue);
                        ch_a.setVisibility(View.VISIBLE);
                        ch_a.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("B")) {
                        btn_b.setBackgroundResource(R.drawable.opblue);
                        ch_b.setVisibility(View.VISIBLE);
                        ch_b.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("C")) {
                        btn_c.setBackgroundResource(R.drawable.opblue);
                        ch_c.setVisibility(View.VISIBLE);
                        ch_c.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("D")) {
                        btn_d.setBackgroundResource(R.drawable.opblue);
                        ch_d.setVisibility(View.VISIBLE);
                        ch_d.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("E")) {
                        btn_e.setBackgroundResource(R.drawable.opblue);
                        ch_e.setVisibility(View.VISIBLE);
                        ch_e.setImageResource(R.drawable.greentick);

                    }

                    option_image_a.setClickable(false);
                    option_image_b.setClickable(false);
                    option_image_c.setClickable(false);
                    option_image_d.setClickable(false);
                    option_image_e.setClickable(false);

                }

            } else {

                // Locked before marking here. The order does not matter because the marking only
                // touches the buttons and check images, not the option images.
                option_image_a.setClickable(false);
                option_image_b.setClickable(false);
                option_image_c.setClickable(false);
                option_image_d.setClickable(false);
                option_image_e.setClickable(false);

                if (listofquestiondone[qTicker].split(":")[0]
                        .contains("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[qTicker].split(":")[0]
                        .contains("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[qTicker].split(":")[0]
                        .contains("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[qTicker].split(":")[0]
                        .contains("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[qTicker].split(":")[0]
                        .contains("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                // Ticks follow the crosses, the same overwrite rule as above.
                if (orgAns.contains("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.greentick);

                }

            }

        } else if (cqType.equals("TF")) {

            // TF uses its own two-option layout, so only the true and false views are wired or
            // locked in this branch.
            tfLayout();

            System.out.println(String.valueOf(saveFlag) + "SAVEFLAG"
                    + listofquestiondone[qTicker]);
            if (!reviewMode) {
                if (!saveFlag) {

                    option_image_true.setClickable(true);
                    option_image_false.setClickable(true);

                    option_image_true.setOnClickListener(tfClicked);
                    option_image_false.setOnClickListener(tfClicked);

                } else {

                    System.out.println(String.valueOf(saveFlag)
                            + "SAVEFLAG"
                            + listofquestiondone[qTicker]);

                    // Exact match on "T" or "F". Any other stored value marks nothing but still
                    // locks both options.
                    if (listofquestiondone[qTicker].split(":")[0]
                            .equals("T")) {
                        btn_true.setBackgroundResource(R.drawable.opblue);
                        ch_true.setVisibility(View.VISIBLE);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);

                        if (orgAns.equals("T")) {
                            btn_true.setBackgroundResource(R.drawable.opblue);
                            ch_true.setVisibility(View.VISIBLE);
                            ch_true.setImageResource(R.drawable.greentick);

                        } else if (orgAns.equals("F")) {
                            btn_false.setBackgroundResource(R.drawable.opblue);
                            ch_false.setVisibility(View.VISIBLE);
                            ch_false.setImageResource(R.drawable.greentick);

                        }
                    } else if (listofquestiondone[qTicker].split(":")[0]
                            .equals("F")) {
                        btn_false.setBackgroundResource(R.drawable.opblue);
                        ch_false.setVisibility(View.VISIBLE);
                        ch_false.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);

                        if (orgAns.equals("T")) {
                            btn_true.setBackgroundResource(R.drawable.opblue);
                            ch_true.setVisibility(View.VISIBLE);
                            ch_true.setImageResource(R.drawable.greentick);

                        } else if (orgAns.equals("F")) {
                            btn_false.setBackgroundResource(R.drawable.opblue);
                            ch_false.setVisibility(View.VISIBLE);
                            ch_false.setImageResource(R.drawable.greentick);

                        }
                    }

                    option_image_true.setClickable(false);
                    option_image_false.setClickable(false);
                }

            } else {

                // Contains with else-if: a stored answer holding both letters marks only the true
                // option.
                if (listofquestiondone[qTicker].split(":")[0]
                        .contains("T")) {
                    btn_true.setBackgroundResource(R.drawable.opblue);
                    ch_true.setVisibility(View.VISIBLE);
                    ch_true.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                } else if (listofquestiondone[qTicker].split(":")[0]
                        .contains("F")) {
                    btn_false.setBackgroundResource(R.drawable.opblue);
                    ch_false.setVisibility(View.VISIBLE);
                    ch_false.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                }

                // Two separate ifs, so a correct answer holding both letters ticks both options.
                if (orgAns.contains("T")) {
                    btn_true.setBackgroundResource(R.drawable.opblue);
                    ch_true.setVisibility(View.VISIBLE);
                    ch_true.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("F")) {
                    btn_false.setBackgroundResource(R.drawable.opblue);
                    ch_false.setVisibility(View.VISIBLE);
                    ch_false.setImageResource(R.drawable.greentick);

                }
                option_image_true.setClickable(false);
                option_image_false.setClickable(false);
            }

        } else if (cqType.equals("TEM")) {
            // TEM has no options. The stored answer text goes into temET instead.
            temLayout();
            // Review is checked first. If neither review nor saved applies, temET keeps whatever
            // temLayout set and the solution stays hidden.
            if (reviewMode) {
                temET.setText(listofquestiondone[qTicker].split(":")[0]);
                solutionWebLayout.setVisibility(View.VISIBLE);

            } else if (saveFlag) {

                System.out
                        .println(String.valueOf(saveFlag) + "SAVEFLAG"
                                + listofquestiondone[qTicker]);

                temET.setText(listofquestiondone[qTicker].split(":")[0]);
                solutionWebLayout.setVisibility(View.VISIBLE);
                System.out.println("TEM SAVED");

            }
        }

        // Closed only after every branch, because orgAns came from this handle. quesDb was already
        // closed once the question fields were read.
        tbQ.close();
    }

}
