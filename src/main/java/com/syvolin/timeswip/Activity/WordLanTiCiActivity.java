package com.syvolin.timeswip.Activity;

/**
 * The prompter in landscape (set in the manifest).
 */
public class WordLanTiCiActivity extends WordProTiCiActivity {
}
