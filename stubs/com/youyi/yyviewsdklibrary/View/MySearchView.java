// Stand-in for the maker's yyviewsdklibrary, which is not to be had: a search field that reports each edit
// and the search action.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class MySearchView extends EditText {

    public interface OnTextChangeListener {
        void change(String tip);

        void onclick(String tip);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.change(s.toString());
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                listener.onclick(getText().toString());
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }
}
