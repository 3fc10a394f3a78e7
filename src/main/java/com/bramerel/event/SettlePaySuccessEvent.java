/*
 * Message object with no fields, so receiving an instance is its only information.
 */
package com.bramerel.event;

public class SettlePaySuccessEvent {


	public SettlePaySuccessEvent() {

	}
}
