// Stand-in for the maker's intentsdklibrary, which is not to be had: posted when the accessibility service connects.
package com.syvolin.intentsdklibrary.Bean;

public class OpenAsBean {
}
