// Stand-in for the AnJuBao game SDK (com.ajb): the user data with its wallet.
package com.ajb.ajb_game_sdk_lib.model;

public class GameUserData {
	private final Wallet wallet = new Wallet();
	public Wallet getWallet() {
		return wallet;
	}

	public static class Wallet {
		private int presentTotal;

		public int getPresent_total() {
			return presentTotal;
		}
	}
}
