// Stand-in for the Wandoujia game SDK (com.wandoujia.mariosdk): only the members the project calls.
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {
}
