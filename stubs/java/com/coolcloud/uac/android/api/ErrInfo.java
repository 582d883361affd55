// Stand-in for the Coolpad account SDK (com.coolcloud.uac.android.api): only the members the project calls.
package com.coolcloud.uac.android.api;

public class ErrInfo {
}
