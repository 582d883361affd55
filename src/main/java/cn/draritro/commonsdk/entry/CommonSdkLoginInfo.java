package cn.draritro.commonsdk.entry;

//登录参数，渠道不读取其中的内容
public class CommonSdkLoginInfo {
}
