/*
 * Shows a prompter text from the launching intent in two edit fields. The title bar menu saves it
 * under the tipID it came with and closes the screen, while the back button closes without saving.
 */
package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.syvolin.timeswip.Bean.WordBean;
import com.syvolin.timeswip.Bean.WordBeanSqlUtil;
import com.syvolin.timeswip.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Edits the prompter text given by the extras tipID, title and detail.
 */
public class AddWordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_word);
        // tipID is the row key for WordBeanSqlUtil.add, so an id already stored updates that text
        // and a new id adds one.
        final String tipID = getIntent().getStringExtra("tipID");
        final EditText title = findViewById(R.id.id_title);
        final EditText detail = findViewById(R.id.id_detail);
        title.setText(getIntent().getStringExtra("title"));
        detail.setText(getIntent().getStringExtra("detail"));
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // Both fields are read at the moment of the click, so whatever is typed is stored,
                // empty text included.
                WordBeanSqlUtil.getInstance().add(new WordBean(tipID, title.getText().toString(), detail.getText().toString()));
                ToastUtil.success("保存成功");
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
