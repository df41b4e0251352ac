/*
 * Holds a user's login details (username, work number, password, remote address and host) together
 * with the live servlet request and session. It also carries static helpers that read license
 * files. getRoom starts from a default license count and overlays whatever the static
 * getLicense4File() pulls from the LICENSE file under the parent of the EvneTec home directory.
 * Both license readers share one pipeline: join all lines, split off a 128-character key, decrypt
 * the rest with decrypt, then extract client fields and a hex license count. voicePermssion reads
 * a hex-coded .VOICE file without decryption.
 */
package com.evnetec.ext.net.auth;

import com.evnetec.common.EvneTecException;
import com.evnetec.common.utils.Validator;
import com.evnetec.ext.environment.Environment;
import com.evnetec.ext.environment.LocalEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Credentials implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * These five strings are the only instance state written by serialization.
	 */
	private String username, worknumber, password, remoteAddress, remoteHostname;


	/**
	 * Transient, so a deserialized Credentials has a null request until setRequest is called
	 * again.
	 */
	private transient HttpServletRequest request;

	/**
	 * Also transient; a deserialized copy has no session until setSession restores one.
	 */
	private transient HttpSession session;

	public String getPassword() {
		return password;
	}
 
	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {

		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getWorknumber() {
		return worknumber;
	}

	public void setWorknumber(String worknumber) {
		this.worknumber = worknumber;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public HttpSession getSession() {
		return session;
	}

	public void setSession(HttpSession session) {
		this.session = session;
	}
	
	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	public String getRemoteHostname() {
		return remoteHostname;
	}

	public void setRemoteHostname(String remoteHostname) {
		this.remoteHostname = remoteHostname;
	}

	/**
	 * Entries from the no-argument getLicense4File() overwrite or add to the map, so a parsed
	 * count replaces the default. A missing file yields null and a caught IOException changes
	 * nothing, so the default alone is returned in both cases. Runtime exceptions from parsing
	 * still propagate.
	 */
	public static Map<String, Object> getRoom(){
		
		Map<String,Object> maps = new HashMap<String,Object>();
		
		//缺省值为2
		maps.put("client-license" , "2");
		try {
			Map<String,String>  clientMaps=getLicense4File();
			if(null!=clientMaps) {
				Set<String>clients=clientMaps.keySet();
				for(String key:clients) {
					maps.put(key, clientMaps.get(key));
				}
			}
		} catch (IOException e) {
			
		}
		
		return maps;
	}
	
	  /*
     * 从给定的 license 文件读取license
     */
    public Map<String,String> getLicense4File(File licenseFile) throws IOException {
    	
    	//初始化
        Map<String,String> maps = null;
        
        FileReader read = null;// 创建一个FileReader对象
        BufferedReader br = null;// 创建一个BufferedReader对象
        
        StringBuffer encodeLicenseStringBuffer = null;
        // Returns null when the file is absent; otherwise the full decode runs on its contents.
        if (licenseFile.exists()) {
        	
        	read = new FileReader(licenseFile);
            br = new BufferedReader(read);
           
            encodeLicenseStringBuffer = new StringBuffer();
			
			String str="";
			// Lines are joined with no separator, so line breaks never reach the key or the
			// ciphertext.
			while ((str = br.readLine()) != null) {
				encodeLicenseStringBuffer.append(str);
				str="";
			}
			
			br.close();
			
			String encodeLicenseString = encodeLicenseStringBuffer.toString();
		 
			String hexCodeSeparator = "0x";
			
			String charSeparator = "-";
			
			int keyLen = 128;
			
			// The first 128 characters are the key text and the remainder is the Base64
			// ciphertext. Content shorter than 128 characters makes substring throw.
			String key = encodeLicenseString.substring(0, keyLen);
			String encodeLicense = encodeLicenseString.toString().substring(keyLen);
			
			// On any decryption failure decrypt yields null, and the split below then throws
			// NullPointerException out of this method.
			String decryptedString = decrypt(encodeLicense, key);
			
			String[] dectyChars = decryptedString.split(":");
			
			// The two-piece layout applies when splitting on ':' gives two pieces. The left piece
			// is a '-'-separated hex list ending in '-0x' plus a decimal length, and the right
			// piece holds the coded client fields. Any other piece count skips straight to the
			// license step with the whole plaintext.
			if(dectyChars.length == 2){
				maps = new HashMap<String,String>();
				
				String dectyHexStrings = dectyChars[0];
				
				// The text after the last '-0x' is parsed as decimal, not hex: a left piece ending
				// '-0x42' gives endIndex 42.
				String workgroupNameLength = dectyHexStrings.substring(dectyHexStrings.lastIndexOf(charSeparator + hexCodeSeparator) + (charSeparator + hexCodeSeparator).length());
				int endIndex = Integer.parseInt(workgroupNameLength);
				
				// Only the first endIndex characters of the right piece are used; an endIndex
				// beyond its length throws.
				String workgroupNameHexs = dectyChars[1].substring(0, endIndex);
				// Drops the leading '0x', turns each '-0x' into '#' and each 'FF' into a minus
				// sign. For example '0x72-0x101-0xFF28' becomes '72#101#-28', giving bytes 72, 101
				// and -28.
				workgroupNameHexs = workgroupNameHexs.substring(hexCodeSeparator.length());
				workgroupNameHexs = workgroupNameHexs.replaceAll(charSeparator + hexCodeSeparator, "#");
				workgroupNameHexs = workgroupNameHexs.replaceAll("FF", charSeparator);
				String[] workgroupNameChars = workgroupNameHexs.split("#");
				byte [] workgroupNameBytes = new byte[workgroupNameChars.length];
				for(int i = 0; i < workgroupNameBytes.length; i ++){
					// parseInt is decimal here and the cast keeps the low 8 bits, so 200 would
					// become -56.
					workgroupNameBytes[i] = (byte)Integer.parseInt(workgroupNameChars[i]);
				}
				
				//解析客户端信息
				Map<String , String> informationTagsMap = new HashMap<String, String>();
				informationTagsMap.put("client-name", "CLIENTER-CLIENT-NAME:");
				informationTagsMap.put("serial-uid", "CLIENTER-SERIAL-VERSION-UID:");
				informationTagsMap.put("end-time", "CLIENTER-END-TIME:");
				informationTagsMap.put("voice-id-android", "VOICE-PERMISSION-ANDROID-ID:");
				informationTagsMap.put("voice-id-ios", "VOICE-PERMISSION-IOS-ID:");
				String informationSeparator = "###_#@#_###";
				String informationSeparatorStart = "START==";
				String informationSeparatorEnd = "==END";
				// Bytes become text in the platform default charset.
				String workgroupName = new String(workgroupNameBytes);
				// The separator has no regex metacharacters, so split treats it literally; blank,
				// START== and ==END pieces are skipped below.
				String[] informations = workgroupName.split(informationSeparator);
				for(int i = 0; i < informations.length; i ++){
					String information = informations[i];
					if(Validator.strNotNull(information) && (!(information.equals(informationSeparatorStart))) 
							&& (!(information.equals(informationSeparatorEnd)))){
						// Each piece is matched by tag prefix and the text after the tag is stored
						// under the short key. Untagged pieces are ignored, and a repeated tag
						// keeps its last value.
						if(information.startsWith(informationTagsMap.get("client-name"))){
							String clientname = information.substring(informationTagsMap.get("client-name").length(), information.length());
							maps.put("client-name",clientname );
						}else if(information.startsWith(informationTagsMap.get("serial-uid"))){
							String suid = information.substring(informationTagsMap.get("serial-uid").length(), information.length());
							maps.put("serial-uid",suid );
						}else if(information.startsWith(informationTagsMap.get("end-time"))){
							String endtime = information.substring(informationTagsMap.get("end-time").length(), information.length());
							maps.put("end-time",endtime );
						}else if(information.startsWith(informationTagsMap.get("voice-id-android"))){
							String voiceID = information.substring(informationTagsMap.get("voice-id-android").length(), information.length());
							maps.put("voice-id-android",voiceID );
						}else if(information.startsWith(informationTagsMap.get("voice-id-ios"))){
							String voiceID = information.substring(informationTagsMap.get("voice-id-ios").length(), information.length());
							maps.put("voice-id-ios",voiceID );
						}
						
						
					}
				}
				
				// Cuts the '-0x<length>' suffix off so only the hex list feeds the license step.
				decryptedString = dectyHexStrings.substring(0, dectyHexStrings.lastIndexOf(charSeparator + hexCodeSeparator));
			}
			// maps is created here when the two-piece branch did not run, so single-piece
			// plaintext still yields a map holding only client-license.
			if(Validator.strNotNull(decryptedString)){
				
				if(maps==null) {
					maps = new HashMap<String,String>();
				}
				
				String[] licenseHexsArray =  decryptedString.split(charSeparator);
				
				// The count is the middle element, at index length/2. For '0xA-0x1F-0x3' that is
				// '0x1F', which after removing every '0x' and parsing in base 16 gives "31".
				int licenIndex = licenseHexsArray.length/2;
				
				String licenseString = licenseHexsArray[licenIndex];
				
				maps.put("client-license", String.valueOf(Integer.parseInt(licenseString.replaceAll(hexCodeSeparator, ""), 16)));
				
				return maps;
			}
        }

		return maps;
    }
    
    
	  /*
     * 从 <EvneTecHome 上级目录>/data/userdata/license/LICENSE 读取license
     */
    private static Map<String,String> getLicense4File() throws IOException {
    	Environment environment;
    	
    	//初始化
        Map<String,String> maps = null;
        

        FileReader read = null;// 创建一个FileReader对象
        
        BufferedReader br = null;// 创建一个BufferedReader对象
		// Same decode as the File overload, but on the fixed path <parent of EvneTec
		// home>/data/userdata/license/LICENSE. A missing file returns null, which getRoom treats
		// as no overrides.
		try {
			environment = new LocalEnvironment();
		

			File licenseFile = 
	        		new File(environment.getEvneTecHome().getParentFile().getAbsolutePath() 
							+ File.separator + "data" + File.separator + "userdata" + File.separator + "license" + File.separator + "LICENSE");
			
	        if (!licenseFile.exists()) {
				return maps;
			}
	        read = new FileReader(licenseFile);
	        br = new BufferedReader(read);
	       
	        StringBuffer encodeLicenseStringBuffer = new StringBuffer();
			
			String str="";
			while ((str = br.readLine()) != null) {
				encodeLicenseStringBuffer.append(str);
				str="";
			}
			
			br.close();
			read.close();
			String encodeLicenseString = encodeLicenseStringBuffer.toString();
		 
			String hexCodeSeparator = "0x";
			
			String charSeparator = "-";
			
			int keyLen = 128;
			
			// From here on the steps mirror the File overload line for line, so a change to the
			// format must be made in both methods.
			String key = encodeLicenseString.substring(0, keyLen);
			String encodeLicense = encodeLicenseString.toString().substring(keyLen);
			
			String decryptedString = decrypt(encodeLicense, key);
			
			String[] dectyChars = decryptedString.split(":");
			
			if(dectyChars.length == 2){
				maps = new HashMap<String,String>();
				
				String dectyHexStrings = dectyChars[0];
				
				String workgroupNameLength = dectyHexStrings.substring(dectyHexStrings.lastIndexOf(charSeparator + hexCodeSeparator) + (charSeparator + hexCodeSeparator).length());
				int endIndex = Integer.parseInt(workgroupNameLength);
				
				String workgroupNameHexs = dectyChars[1].substring(0, endIndex);
				workgroupNameHexs = workgroupNameHexs.substring(hexCodeSeparator.length());
				workgroupNameHexs = workgroupNameHexs.replaceAll(charSeparator + hexCodeSeparator, "#");
				workgroupNameHexs = workgroupNameHexs.replaceAll("FF", charSeparator);
				String[] workgroupNameChars = workgroupNameHexs.split("#");
				byte [] workgroupNameBytes = new byte[workgroupNameChars.length];
				for(int i = 0; i < workgroupNameBytes.length; i ++){
					workgroupNameBytes[i] = (byte)Integer.parseInt(workgroupNameChars[i]);
				}
				
				//解析客户端信息
				Map<String , String> informationTagsMap = new HashMap<String, String>();
				informationTagsMap.put("client-name", "CLIENTER-CLIENT-NAME:");
				informationTagsMap.put("serial-uid", "CLIENTER-SERIAL-VERSION-UID:");
				informationTagsMap.put("end-time", "CLIENTER-END-TIME:");
				informationTagsMap.put("voice-id-android", "VOICE-PERMISSION-ANDROID-ID:");
				informationTagsMap.put("voice-id-ios", "VOICE-PERMISSION-IOS-ID:");
				String informationSeparator = "###_#@#_###";
				String informationSeparatorStart = "START==";
				String informationSeparatorEnd = "==END";
				String workgroupName = new String(workgroupNameBytes);
				String[] informations = workgroupName.split(informationSeparator);
				for(int i = 0; i < informations.length; i ++){
					String information = informations[i];
					if(Validator.strNotNull(information) && (!(information.equals(informationSeparatorStart))) 
							&& (!(information.equals(informationSeparatorEnd)))){
						if(information.startsWith(informationTagsMap.get("client-name"))){
							String clientname = information.substring(informationTagsMap.get("client-name").length(), information.length());
							maps.put("client-name",clientname );
						}else if(information.startsWith(informationTagsMap.get("serial-uid"))){
							String suid = information.substring(informationTagsMap.get("serial-uid").length(), information.length());
							maps.put("serial-uid",suid );
						}else if(information.startsWith(informationTagsMap.get("end-time"))){
							String endtime = information.substring(informationTagsMap.get("end-time").length(), information.length());
							maps.put("end-time",endtime );
						}else if(information.startsWith(informationTagsMap.get("voice-id-android"))){
							String voiceID = information.substring(informationTagsMap.get("voice-id-android").length(), information.length());
							maps.put("voice-id-android",voiceID );
						}else if(information.startsWith(informationTagsMap.get("voice-id-ios"))){
							String voiceID = information.substring(informationTagsMap.get("voice-id-ios").length(), information.length());
							maps.put("voice-id-ios",voiceID );
						}
						
						
					}
				}
				
				decryptedString = dectyHexStrings.substring(0, dectyHexStrings.lastIndexOf(charSeparator + hexCodeSeparator));
			}
			if(Validator.strNotNull(decryptedString)){
				
				if(maps==null) {
					maps = new HashMap<String,String>();
				}
				
				String[] licenseHexsArray =  decryptedString.split(charSeparator);
				
				int licenIndex = licenseHexsArray.length/2;
				
				String licenseString = licenseHexsArray[licenIndex];
				
				maps.put("client-license", String.valueOf(Integer.parseInt(licenseString.replaceAll(hexCodeSeparator, ""), 16)));
				
				return maps;
			}
		} catch (EvneTecException e) {
			return maps;
		}

		return maps;
    	
    }
    
 //读取 <serialVersionUID>.VOICE 文件获取 用户语音ID
    public static String voicePermssion(String serialVersionUID  ) throws IOException, EvneTecException{
    	// Path is <parent of EvneTec home>/data/userdata/license/<serialVersionUID>.VOICE.
    	String voicePermissionId ="";
    	Environment environment;
	
			environment = new LocalEnvironment();
		

			File licenseFile = 
	        		new File(environment.getEvneTecHome().getParentFile().getAbsolutePath() 
							+ File.separator + "data" + File.separator + "userdata" + File.separator + "license" + File.separator + serialVersionUID
							+ ".VOICE");
			
	        // With no file, the given UID itself is returned as the voice ID.
	        if (!licenseFile.exists()) {
				return serialVersionUID;
			}
	      
	        FileReader read = new FileReader(licenseFile);// 创建一个FileReader对象
	        BufferedReader br = new BufferedReader(read);
	       
	        StringBuffer encodeLicenseStringBuffer = new StringBuffer();
			
			String str="";
			while ((str = br.readLine()) != null) {
				encodeLicenseStringBuffer.append(str);
				str="";
			}
			
			br.close();
			read.close();
			
			/*** VOICE 语音文件解码   */
			String hexCodeSeparator = "0x";
			String charSeparator = "";
			int encodeLengh = 256;
			
			String encodeVoicePermissionText = encodeLicenseStringBuffer.toString();
			// The text is a run of '0x'-prefixed hex codes, one character each. A leading '0x'
			// makes the first split piece empty, which is why start can move to 1.
			String [] encodes = encodeVoicePermissionText.split(hexCodeSeparator); 
			
			// encodes is empty only when the text is nothing but '0x' markers; the empty
			// voicePermissionId is then returned.
			if(encodes.length > 0) { 
			int start = 0;
			
			String voice_permission_length_str = encodes[start];
			if (voice_permission_length_str==null || voice_permission_length_str.equals("")) {
				start=1;
				voice_permission_length_str = encodes[start];
			}
			 
			String voice_permission_length_chars = "";
			for (int i = 0; i < voice_permission_length_str.length(); i++) {
				voice_permission_length_chars += String.valueOf(voice_permission_length_str.charAt(i));
			}
			// The first code is a character whose digit is the ID length: '0x37' gives char '7'
			// and length 7. The length is therefore a single digit, and a non-digit character
			// throws NumberFormatException.
			char voice_permission_length_char = (char)Integer.parseInt(voice_permission_length_chars, 16); 
			int voice_permission_length = Integer.valueOf(String.valueOf(voice_permission_length_char));
			
			String decodes = "";
			for(int i = start + 1; i < encodes.length; i++) {
				decodes += String.valueOf((char)Integer.parseInt(encodes[i], 16));
			}
			
			// The ID is the voice_permission_length characters after the first 256 decoded ones;
			// length 7 takes positions 256 to 262. Fewer than 256 plus length decoded characters
			// throws StringIndexOutOfBoundsException.
			serialVersionUID=decodes.substring(encodeLengh, encodeLengh + voice_permission_length); 
			return serialVersionUID;
			}
			return voicePermissionId;
			  
    	
    }
    
    /**
     * Hashes the UTF-8 bytes of secret with SHA-1, truncates the 20-byte digest to a 16-byte AES
     * key, Base64-decodes the input and decrypts it with AES/ECB/PKCS5 padding. The plaintext uses
     * the default charset. Any exception, including bad Base64, a wrong key or bad padding, is
     * logged only at debug level and null is returned.
     */
    private static  String decrypt(String strToDecrypt, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] key = secret.getBytes("UTF-8");
            key = sha.digest(key);
            key = Arrays.copyOf(key, 16); // use only first 128 bit

            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)));
        } catch (Exception e) {
            logger.debug("Error while decrypting: " + e.toString());
        }
        return null;
    }
    
    private static final Logger logger = LoggerFactory.getLogger(Credentials.class);

}
