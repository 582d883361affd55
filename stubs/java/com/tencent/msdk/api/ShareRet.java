// Stand-in for Tencent MSDK (com.tencent.msdk): only the members the project calls.
package com.tencent.msdk.api;

public class ShareRet extends CallbackRet {
}
