/*
 * Adds nothing of its own and only inherits iFinish from IFinish.
 */
package com.bj8264.alvetor.android.interfaces;

public interface IDelete extends IFinish{

}
