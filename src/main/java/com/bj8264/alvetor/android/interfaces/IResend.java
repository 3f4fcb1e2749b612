package com.bj8264.alvetor.android.interfaces;

public interface IResend {
    public void resend();
}
