// Stand-in for the AnJuBao game SDK (com.ajb): the init data (no member is read).
package com.ajb.ajb_game_sdk_lib.model;

public class GameInitData {
}
