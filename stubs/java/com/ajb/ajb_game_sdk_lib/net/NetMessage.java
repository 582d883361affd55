// Stand-in for the AnJuBao game SDK (com.ajb): an error message.
package com.ajb.ajb_game_sdk_lib.net;

public class NetMessage {
	private final String message;

	public NetMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
