/*
 * Decides which distribution channel the app runs under and builds the matching PlatformBase
 * implementation by reflection. getCurrentPlatform uses currPlatform when it is longer than one
 * character; otherwise it reads the TD_CHANNEL meta-data from the app's manifest. sharePlatform
 * resolves the channel once, stores it back into currPlatform and maps it case-insensitively to a
 * class name. Unknown channels fall back to an anonymous PlatformBase, and the channel is then
 * passed to native code through PlatformUtils.nativeSetPlatform. The result is cached under the
 * class lock, so a later setPlatform call does not change an instance already returned.
 */
package com.td;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PlatformAndroid {
	/**
	 * Channel identifiers compared case-insensitively in sharePlatform. PlatformHuawei and
	 * PlatformHW share one value, and "wandoujia" and "wdj" both select com.td.PlatformWdj.
	 */
	public static final String Platform360 = "360";
	public static final String Platform4399 = "4399";
	public static final String Platform915 = "915";
	public static final String Platform91wan = "91wan";
	public static final String PlatformNd = "91";
	public static final String PlatformKG = "kugou";
	public static final String PlatformUC = "uc";
	public static final String PlatformBR = "br";
	public static final String PlatformDK = "dk";
	public static final String PlatformMI = "mi";
	public static final String PlatformBaidu = "baidu";
	public static final String PlatformAZ = "anzhi";
	public static final String PlatformWdj = "wandoujia";
	public static final String PlatformGFAN = "gfan";
	public static final String PlatformFL = "fl";
	public static final String PlatformYYJIA = "yyjia";
	public static final String PlatformOPPO = "oppo";
	public static final String PlatformYYBAO = "yybao";
	public static final String PlatformYYB = "yyb";
	public static final String PlatformHuawei = "huawei";
	public static final String PlatformChongChong = "chongchong";
	public static final String PlatformDL = "dl_a";
	public static final String PlatformYijie = "yijie";
	public static final String PlatformLiangtong = "liantong";
	public static final String PlatformMigu = "migu";
	public static final String PlatformEgame = "egame";
	public static final String PlatformITool = "itools_a";
	public static final String PlatformVivo = "vivo";
	public static final String PlatformMZ = "mz";
	public static final String PlatformMZW = "mzw";
	public static final String PlatformLenovo = "lenovo";
	public static final String PlatformYYH = "yyh";
	public static final String PlatformCoolpad = "coolpad";
	public static final String PlatformHW = "huawei";
	public static final String PlatformGP = "guopan";
	public static final String PlatformMumayi = "mumayi";
	public static final String PlatformYeShen = "yeshen";
	public static final String PlatformLK = "lk";
	public static final String PlatformLeshi = "leshi";
	public static final String PlatformQM = "qm";
	public static final String PlatformWDJ = "wdj";
	public static final String PlatformPPTV = "pptv";
	public static final String PlatformEWan = "ewan";
	public static final String PlatformIqiyi = "iqiyi";
	public static final String PlatformZhinei = "zhinei";
	public static final String PlatformEvvavio = "evvavio";

	/**
	 * Public and writable through setPlatform; sharePlatform replaces it with the resolved
	 * channel.
	 */
	public static String currPlatform = "";
	/**
	 * Cached instance; stays null until a channel resolves either to a class that constructs
	 * successfully or to the fallback.
	 */
	private static PlatformBase platform = null; 
	
	public static String getCurrentPlatform(){
		String channel = currPlatform;
		// A null, empty or one-character value counts as unset and triggers the manifest lookup.
		if(channel == null || channel.length() <= 1)
		{
			try {
				ApplicationInfo appInfo = Utils.getActivity().getPackageManager()
						.getApplicationInfo(Utils.getActivity().getPackageName(),
								PackageManager.GET_META_DATA);
				// String.valueOf turns a missing key into the string "null". If the app has no
				// meta-data at all, metaData is null, and the resulting NullPointerException is
				// not caught here.
				String value = String.valueOf(appInfo.metaData.get("TD_CHANNEL"));
				// Trace: with the default empty currPlatform, a TD_CHANNEL of "uc" is kept and a
				// missing key becomes PlatformZhinei. With a one-character currPlatform such as
				// "x", the length is not zero, so the result is always PlatformZhinei. With a null
				// channel the meta-data value is used as read.
				if(channel != null && (channel.length() != 0 || value == null || "null".equals(value)))
				{
					value = PlatformZhinei;
				}
				channel = value;
			} catch (PackageManager.NameNotFoundException e) {
				// On this failure, channel keeps the currPlatform value it started with.
				e.printStackTrace();
			}
		}
		return channel;
	}

	public static void setPlatform(String platformName){
		currPlatform = platformName;
	}


	/**
	 * classPath must name a PlatformBase subtype with a public no-argument constructor; any
	 * reflection or cast failure is printed and gives null.
	 */
	public static PlatformBase getPlatformByName(String classPath)
	{
		PlatformBase base = null;
		try {
			base = (PlatformBase) Class.forName(classPath).getConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return base;
	}

    public static boolean isNeedShowBg(){
    	if(PlatformNd.equals(getCurrentPlatform())){
    	}
        return true;
    }

	/**
	 * Only a value that parses as true, ignoring case, gives true; a missing key becomes "null"
	 * and so gives false. The initial true survives only when the package lookup fails.
	 */
	public static boolean isNeedDownload() {
		boolean isNeed = true;
		try {
			ApplicationInfo appInfo = Utils.getActivity().getPackageManager()
					.getApplicationInfo(Utils.getActivity().getPackageName(),
							PackageManager.GET_META_DATA);
			isNeed = Boolean.parseBoolean(String.valueOf(appInfo.metaData.get("NEED_DOWNLOAD")));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return isNeed;
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls build one instance; later calls return
	 * the cache without looking at currPlatform again.
	 */
	public static synchronized PlatformBase sharePlatform(){

		if(platform != null){
			return platform;
		}
		if(platform == null){
		    // Writing the resolved channel back means getCurrentPlatform later returns it
		    // directly, without reading the manifest, whenever it is longer than one character.
		    currPlatform = getCurrentPlatform();
			System.out.println("currPlatform is " + currPlatform);
		    // Example: a TD_CHANNEL of "UC" matches PlatformUC ignoring case and loads
		    // com.td.PlatformUC. Both "yybao" and "yyb" load com.td.PlatformYYBAO, and "evvavio"
		    // loads com.td.PlatformYH.
		    if(PlatformNd.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.Platform91");
		    }else if(PlatformKG.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformKG");
		    }else if(PlatformUC.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformUC");
		    }else if(PlatformBR.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformBR");
		    }else if(PlatformDK.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformDK");
		    }else if(Platform360.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.Platform360");
		    }else if(Platform4399.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.Platform4399");
		    } else if(PlatformMI.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformMI");
		    } else if(PlatformBaidu.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformBaidu");
		    } else if(PlatformAZ.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformAnZhi");
		    } else if(PlatformWDJ.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformWdj");
		    } else if (PlatformFL.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformFL");
		    } else if(PlatformYYJIA.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformYYJIA");
		    }  else if(PlatformOPPO.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformOppo");
		    } else if(PlatformYYBAO.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformYYBAO");
		    } else if(PlatformYYB.equalsIgnoreCase(currPlatform)){
		    	platform = getPlatformByName("com.td.PlatformYYBAO");
		    }else if(PlatformHuawei.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformHuawei");
			}else if(PlatformDL.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformDL");
			}else if(PlatformYijie.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformYijie");
			}else if(PlatformMigu.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformMigu");
			}else if(PlatformLiangtong.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformLiangtong");
			}else if(PlatformEgame.equalsIgnoreCase(currPlatform)) {
				System.out.println("getPlatformByName 01");
				platform = getPlatformByName("com.td.PlatformEgame");
			}else if(PlatformITool.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformITools");
			}else if(PlatformVivo.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformVivo");	
			}else if(PlatformMZ.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformMZ");
			}else if(PlatformChongChong.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformChongChong");
			}else if(PlatformLenovo.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformLenovo");
			}else if(PlatformYYH.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformYYH");
			}else if(PlatformMZW.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformMZW");
			}else if(PlatformCoolpad.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformCoolpad");
			}else if(PlatformGP.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformGP");
			}else if(PlatformMumayi.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformMumayi");
			}else if(PlatformYeShen.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformYeShen");
			}else if(PlatformLK.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformLK");
			}else if(PlatformLeshi.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformLeshi");
			}else if(PlatformQM.equalsIgnoreCase(currPlatform)){
				platform = getPlatformByName("com.td.PlatformQM");
			} else if (PlatformWdj.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformWdj");
			} else if (PlatformPPTV.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformPPTV");
			}else if (PlatformEWan.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformEWan");
			}else if (PlatformIqiyi.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformIqiyi");
			}else if (PlatformEvvavio.equalsIgnoreCase(currPlatform)) {
				platform = getPlatformByName("com.td.PlatformYH");
			}else{
		    	// Channels with no branch above, among them "915", "91wan", "gfan" and the
		    	// "zhinei" default from getCurrentPlatform, get this fallback.
		    	System.out.println("error=====PlatformBase::sharePlatform()==========> error Platform is " + currPlatform);
		    	// The fallback's accountLogin prints an error and returns false, and its other
		    	// overrides do nothing. Since it is non-null, it is cached like any resolved
		    	// platform.
		    	platform = new PlatformBase() {
					
					@Override 
					public boolean accountLogin(String account, String password,String token) {
						System.err.println("use base accountLogin is must be error , currPlatform is "+PlatformAndroid.currPlatform);
						return false;
					}

					@Override
					public void pay( int payType,String pmode, String payData,int orderType) {
						
					}

				    @Override 
					public void userCenter() { 
					} 


					@Override
					public void ensureInit(String userType, String serverId,
							String servername) {
					}
				};
		    }
			
			// Runs once for each resolution, including the fallback. If getPlatformByName returned
			// null, the cache stays empty, so the next call retries the lookup and calls this
			// again.
			PlatformUtils.nativeSetPlatform(currPlatform);
		}
		return platform;
	}
 
	 
}
