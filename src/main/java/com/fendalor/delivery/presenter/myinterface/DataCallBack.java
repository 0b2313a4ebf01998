/*
 * Delivers an async result as data plus an int error code, a string, a finish signal, or an error
 * message.
 */
package com.fendalor.delivery.presenter.myinterface;

/*
 * 一般用于异步任务的回调
 */
public interface DataCallBack<T> {
	public void dataBack(T data, int error);

	public void solve(String s);

	public void finishBack();

	public void errorBack(String msg);
}
