/*
 * Provides a rich-text editor test screen; each toolbar button applies one formatting call to the
 * editor, and every text change is mirrored into a preview TextView. onDestroy saves the preview
 * text to preferences under webdata, and initView loads it back into both views, so an edit
 * carries over to the next visit. The action_pro button builds a question-submission form from the
 * preview text and a fixed answer list, then posts it to ApiUrls.PROVIDE_QUES_URL.
 */
package com.cysania.iq.client.activities;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.cysania.iq.client.R;
import com.cysania.iq.client.base.BaseActivity;
import com.cysania.iq.client.config.ApiUrls;
import com.cysania.iq.client.net.HttpClient;
import prefs.PrefUtils;
import com.cysania.iq.client.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class TestActivity extends BaseActivity {

    /**
     * Both are set in initView; submitQuestion and onDestroy read preview, so they rely on
     * initView having run first.
     */
    RichEditor editor;
    TextView preview;

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_test);
        ToastUtils.showTitle(this, "测试");
        editor = (RichEditor) findViewById(R.id.editor);
        editor.setEditorHeight(200);
        editor.setEditorFontSize(22);
        editor.setEditorFontColor(Color.RED);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("Insert text here...");
        preview = (TextView) findViewById(R.id.preview);
        // Keeps preview equal to the editor content after every change; submitQuestion and
        // onDestroy read the text from preview, not from the editor.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                preview.setText(text);
            }


        });

        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.redo();
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });

        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });

        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setSubscript();
            }
        });

        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setSuperscript();
            }
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setStrikeThrough();
            }
        });

        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });

        // The six heading buttons each pass their own level, 1 to 6, to setHeading.
        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(1);
            }
        });

        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(2);
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(3);
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(4);
            }
        });

        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(5);
            }
        });

        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(6);
            }
        });

        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            // Each toggle listener keeps its own flag, which starts false. The first tap colours
            // the selection red, the next black, and the taps keep alternating.
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                editor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            // Same pattern as the text colour toggle: the first tap gives a yellow background, the
            // next a transparent one, and so on alternately.
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                editor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setIndent();
            }
        });

        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setOutdent();
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setAlignLeft();
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setAlignCenter();
            }
        });

        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setAlignRight();
            }
        });

        findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBlockquote();
            }
        });


        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertLink("https://www.baidu.com", "baidu");
            }
        });
        findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertTodo();
            }
        });
        findViewById(R.id.action_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 submitQuestion();
            }
        });

        // An empty default means nothing is restored on a first run; a stored value fills both the
        // editor and the preview.
        String html = PrefUtils.getString("webdata","");

        if (!TextUtils.isEmpty(html)){
            editor.setHtml(html);
            preview.setText(html);
        }


    }

    public void loadData() {

    }
    /**
     * Posts a choice question. type is fixed at 4, so only the option branch below runs, and the
     * form body is GBK-encoded.
     */
    protected void submitQuestion() {
        List<String> answers = new ArrayList<>();
        answers.add("W");
        answers.add("D");
        answers.add("G");
        answers.add("S");
        // The question body is the trimmed preview text, which is the editor content as last
        // mirrored.
        String context = preview.getText().toString().trim();

        int type=4;

        // Appending the current Date's toString makes the analysis and tips text differ from one
        // submission to the next.
        String ac = "provide_ques_quesanalysis" + new Date().toString();
        String tip = "provide_ques_tips" + new Date().toString();
        // Apart from the question, the fields are constants: fixed main and sub tags, age class 2,
        // a source name and URL, and zero flags for the special options.
        RequestParams data = new RequestParams("GBK");
        data.addBodyParameter("context", context);//题目
        data.addBodyParameter("ismatch", type + "");//类型
        data.addBodyParameter("process", ac);//解析
        data.addBodyParameter("main_tag", "谜语大全");//主标签
        data.addBodyParameter("sub_tag", "成语字谜");//子标签
        data.addBodyParameter("new_tag", "");//新标签
        data.addBodyParameter("yuanchuang_apply", "1");
        data.addBodyParameter("captcha_text", "");
        data.addBodyParameter("add_special", "0");
        data.addBodyParameter("help_special", "0");

        data.addBodyParameter("age", "2");//年龄分类
        data.addBodyParameter("source_name", "QuizApp网");
        data.addBodyParameter("source_url", "http://www.quizapp.example");

        if (type == 4) {
            //选项题
            data.addBodyParameter("tips", tip);
            // The first entry, W, is the correct choice, and after shuffling its new position
            // becomes a letter. For example, a shuffle to [G, W, S, D] finds W at i = 1, so
            // chooseanswer is 'A' + 1 = 'B'. If the list held duplicates, the last match would
            // win.
            String right = answers.get(0);
            char ri = 'A';
            Collections.shuffle(answers);
            for (int i = 0; i < answers.size(); i++) {
                if (right.equals(answers.get(i))) {
                    ri = (char) ('A' + i);
                }
            }

            data.addBodyParameter("chooseanswer", ri + "");
            // The options are sent in shuffled order under the repeated key choosetext[], so their
            // order lines up with the letter in chooseanswer.
            for (int i = 0; i < answers.size(); i++) {
                System.out.println("--" + answers.get(i));
                data.addBodyParameter("choosetext[]", answers.get(i));
            }

        } else if (type == 0) {
            //判断
            data.addBodyParameter("tips", tip);
            data.addBodyParameter("answer", "R");
        } else if (type == 5) {
        }

        // SubmitQuesListener receives the server response and SubmitQuesErrorListener any failure.
        HttpClient.post(ApiUrls.PROVIDE_QUES_URL, data, new SubmitQuesListener(this), new SubmitQuesErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stores the trimmed preview text under webdata, the same key that initView reads back on
        // the next launch.
        PrefUtils.putString("webdata", preview.getText().toString().trim());
    }
}
