package com.bj8264.alvetor.android.interfaces;

public interface IShare extends IFinish{


}
