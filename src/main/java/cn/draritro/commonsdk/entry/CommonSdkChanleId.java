package cn.draritro.commonsdk.entry;

public class CommonSdkChanleId {
	/**
	 * 手游平台内部编号
	 */
	public static final int KKK = 0;
	/**
	 * 91 百度
	 */
	public static final int BAIDU91 = 1;
	/**
	 * 豌豆荚 
	 */
	public static final int WANDOUJIA = 2;
	/**
	 * 360 
	 */
	public static final int QIHU360 = 3;
	public static final int GAME3G = 4;
	/**
	 * 安番
	 */
	public static final int ANFAN = 5;
	/**
	 * 当乐
	 */
	public static final int DANGLE = 6;
	/**
	 * 华为
	 */
	public static final int HUAWEI = 8;
	/**
	 * 金立
	 */
	public static final int JINLI = 9;
	/**
	 * 凯诺
	 */
	public static final int KENO = 10;
	/**
	 * 小米 
	 */
	public static final int XIAOMI = 11;
	/**
	 * OPPO
	 */
	public static final int OPPO = 12;
	
	/**
	 * UC
	 */
	public static final int UC = 13;
	/**
	 * 百度
	 */
	public static final int BAIDU = 14;
	
	/**
	 * 联想
	 */
	public static final int LENOVO = 15;
	
	/**
	 * 移动MM
	 */
	public static final int UNION = 16;

	/**
	 * HTC
	 */
	public static final int HTC = 17;
	/**
	 * 首游之家
	 */
	public static final int SYZJ = 18;
	/**
	 * 安智
	 */
	public static final int ANZHI = 19;
	/**
	 * 应用宝 腾讯
	 */
	public static final int TENGXUN = 20;
	/**
	 * 魔谷
	 */
	public static final int MOGOO = 21;
	
	/**
	 * vivo
	 */
	public static final int VIVO = 22;
	/**
	 * 迅雷
	 */
	public static final int XUNLEI = 23;
	
	/**
	 * 游乐
	 */
	public static final int YOULE = 24;

	public static final int YOUMI = 25;
	
	/**
	 * YYWAN 3.0 易玩
	 */
	public static final int YYWAN = 26;
	/**
	 * GS 果酸 
	 */
	public static final int GS = 27;

	/**
	 * ddle 当当乐 
	 */
	public static final int DDLE = 28;


	/**
	 * YWAN 妖玩 
	 */
	public static final int YWAN = 29;

	
	public static final int TianWan = 30;
	
	public static final int CHANYOU = 31;
	
	/**
	 * MEIZU 魅族
	 */
	public static final int MEIZU = 32;
	
	/**
	 * 要玩-腾讯
	 */
	public static final int YAOWAN_TENGXUN = 33;
	
	/**
	 * UUCUN 悠村
	 */
	public static final int UUCUN = 34;
	
	/**
	 * 知点
	 */
	public static final int ZHIDIAN = 35;
	
	/**
	 * 百拿
	 */
	public static final int BAINA = 36;
	
	/**
	 * 翻越
	 */
	public static final int FANYUE = 37;
	
	/**
	 * 酷派
	 */
	public static final int COOLPAD = 38;
	
	/**
	 * 亿果
	 */
	public static final int YIGUO = 39;
	
	/**
	 * 7k
	 */
	public static final int CASE7 = 40;
	
	/**
	 * 卓动
	 */
	public static final int ZHUODONG = 41;
	
	/**
	 * 游药
	 */
	public static final int YYHUI = 42;
	
	/**
	 * 机锋
	 */
	public static final int JIFENG = 43;
	
	/**
	 * 安居宝
	 */
	public static final int ANJUBAO = 44;

	/**
	 * 豆豆 
	 */
	public static final int DOUDOU = 45;
	
}
