/*
 * Immutable holder for one prompter text row, holding the word_id key, the title and the detail.
 */
package com.syvolin.timeswip.Bean;

/**
 * A saved prompter text.
 */
public class WordBean {
    private final String wordID;
    private final String title;
    private final String detail;

    public WordBean(String wordID, String title, String detail) {
        this.wordID = wordID;
        this.title = title;
        this.detail = detail;
    }

    public String getWordID() {
        return wordID;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
