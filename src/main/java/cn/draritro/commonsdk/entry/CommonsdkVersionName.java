/*
 * Holds one version string per supported channel plus one for this common layer, as plain text
 * with no parsing or comparison here. Every field is public static final with a literal value, so
 * each is a compile-time constant that Java inlines into the classes reading it. Changing a value
 * therefore requires those classes to be rebuilt as well.
 */
package cn.draritro.commonsdk.entry;

public class CommonsdkVersionName {
	/**
	 * 版本号
	 */
	public static final String KKK_VersionName="1.1";
	/**
	 * 91 百度
	 */
	public static  final String BAIDU91_VersionName ="3.2.6.3";
	/**
	 * 豌豆荚 
	 */
	public static  final String WANDOUJIA_VersionName = "3.2.3";
	/**
	 * 360 
	 */
	public  static  final String QIHU360_VersionName = "1.04";
	/**
	 * This is the only constant here without a label comment, so its channel is identified by the
	 * name prefix alone.
	 */
	public static  final  String GAME3G_VersionName = "4.0";
	/**
	 * 安番
	 */
	public static  final String  ANFAN_VersionName = "1.5";
	/**
	 * 当乐
	 */
	public static  final String  DANGLE_VersionName = "3.0.4";
	/**
	 * 华为
	 */
	public static  final String  HUAWEI_VersionName = "1.3.1";
	/**
	 * 金立
	 */
	public static  final String  JINLI_VersionName = "2.1.7.k";
	/**
	 * 凯诺
	 */
	public static  final String KENO_VersionName = "3.3";
	/**
	 * 小米 
	 */
	public static  final String  XIAOMI_VersionName = "4.0.11";
	/**
	 * OPPO
	 */
	public static  final String OPPO_VersionName ="1.6.7";
	
	/**
	 * UC
	 */
	public static  final String UC_VersionName = "3.4.15.3";
	/**
	 * 百度
	 */
	public static  final String  BAIDU_VersionName  = "3.1.0";
	
	/**
	 * 联想
	 */
	public static  final String  LENOVO_VersionName = "2.2.0";
	
	/**
	 * 移动MM
	 */
	public static  final String  UNION_VersionName  = "1.3.1";

	/**
	 * HTC
	 */
	public static  final String HTC_VersionName = "3.0";
	/**
	 * 首游之家
	 */
	public static  final String SYZJ_VersionName="1.0.2";
	/**
	 * 安智
	 */
	public static  final String  ANZHI_VersionName="3.1.3";
	/**
	 * 应用宝  腾讯
	 */
	public static  final String  TENGXUN_VersionName="2.4.1";
	/**
	 * 魔谷
	 */
	public static final String MOGOO_VersionName = "4.2.5";
	/**
	 * vivo
	 */
	public static final String VIVO_VersionName = "2.1.0";
	
	/**
	 * 迅雷
	 */
	public static final String XUNLEI_VersionName = "2.0.4";
	
	/**
	 * 游乐
	 */
	public static final String YOULE_VersionName = "1.1";

	/**
	 * 酷派
	 */
	public static final String COOLPAD_VersionName = "1.1";

	/**
	 * youmi
	 */
	public static final String YOUMI_VersionName = "3.10";
	/**
	 * YYWAN ji
	 */
	public static final String YYWAN_VersionName = "0.26";
	/**
	 * ddle 当当乐 
	 */
	public static final String DDLE_VersionName  = "1.0.19";
	/**
	 * GS 果酸 
	 */
	public static final String GS_VersionName = "1.0.19";
	
	/**
	 * YWAN 妖玩 
	 */
	public static final String YWAN_VersionName = "1.2";
	
	/**
	 * TianWan  天玩 
	 */
	public static final String TianWan_VersionName = "1.0.5";
	
	/**
	 * CHANYOU  产品
	 */
	public static final String  CHANYOU_VersionName = "1.4";
	/**
	 * MEIZU  魅族
	 */
	public static final String  MEIZU_VersionName = "2.0";
	
	/**
	 * YAOWAN_TENGXUN  要玩腾讯
	 */
	public static final String  YAOWAN_TENGXUN_VersionName = "1.7.4";
	
	/**
	 * UUCUN  悠村通行证
	 */
	public static final String  UUCUN_VersionName = "2.0.0";
	
	/**
	 * ZHIDIAN  知点通行证
	 */
	public static final String  ZHIDIAN_VersionName = "2.0";
	
	/**
	 * BAINA  百拿
	 */
	public static final String  BAINA_VersionName = "2.3.2";
	
	/**
	 * fanyue  翻越
	 */
	public static final String  FANYUE_VersionName = "2.0";
	
	/**
	 * YIGUO  亿果
	 */
	public static final String  YIGUO_VersionName = "3.0";
	
	/**
	 * 7k
	 */
	public static final String  CASE7_VersionName = "1.1.0";
	/**
	 * 卓动
	 */
	public static final String  ZHUODONG_VersionName = "2.1.8";
	
	/**
	 * 游药
	 */
	public static final String  YYHUI_VersionName = "4.0.3";
	
	/**
	 * JIFENG 机锋
	 */
	public static final String  JIFENG_VersionName = "3.7";

	/**
	 * 安居宝
	 */
	public static final String ANJUBAO_VersionName = "1.2";
	/**
	 * DOUDOU 豆豆
	 */
	public static final String  DOUDOU_VersionName = "1.0.0.1";
}
