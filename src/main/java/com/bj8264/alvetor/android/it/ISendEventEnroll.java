/*
 * Subtype of INetBase that adds no methods of its own.
 */
package com.bj8264.alvetor.android.it;

public interface ISendEventEnroll extends INetBase {

}
