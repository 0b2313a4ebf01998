/*
 * Integer codes telling printer state changes apart from toast messages.
 */
package com.fendalor.delivery.print;

public class PrinterMsgType
{
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_TOAST = 2;
}
