/*
 * Settings holder with two prompt flags, voice and vibration, which both start as true, plus a
 * check string that stays null until it is set.
 */
package com.selvotra.sharelife.bean;

public class Configure {

    /**
     * Log tag made from the simple class name with a leading double dash.
     */
    public static final String TAG = "--" + Configure.class.getSimpleName();

    private boolean voicePrompt = true;//语音提示
    private boolean vibrationHint = true;//震动提示

    private String check;

    public boolean isVoicePrompt() {
        return voicePrompt;
    }

    public void setVoicePrompt(boolean voicePrompt) {
        this.voicePrompt = voicePrompt;
    }

    public boolean isVibrationHint() {
        return vibrationHint;
    }

    public void setVibrationHint(boolean vibrationHint) {
        this.vibrationHint = vibrationHint;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
