// Stand-in for the maker's yyviewsdklibrary, which is not to be had.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
