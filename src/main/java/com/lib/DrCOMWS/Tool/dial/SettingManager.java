/*
 * Reads and writes DES-encoded settings in one directory on external storage. isNeed2Syc reports
 * whether the newer single config file is missing. getOldParamJSONObject then scans the directory
 * for per-SSID "_setting" files, decodes each one through the private helper, and gathers them
 * with a version number. saveConfig2 encodes a string into the newer file, and getConfigJsonobj
 * decodes and parses it back. Every method rebuilds paths from the storage root and catches its
 * own exceptions, so callers get empty or partial results instead of errors.
 */
package com.lib.DrCOMWS.Tool.dial;

import android.os.Environment;

import com.lib.Tool.Des.DES_Tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingManager {
	private String Tag = "oldfile";
	/**
	 * Name of the newer config file; isNeed2Syc decides only by whether it exists.
	 */
	private String CONFIGFILENAME2_0 = "setting2_0";

	private String FILEPATH = "/QuadaFen/";

	/**
	 * Separator between the gateway and param fields inside a decoded per-SSID file.
	 */
	private String mSplitor = "#";

	/**
	 * Returns true when no setting2_0 file exists under the directory; the file's contents are
	 * never checked.
	 */
	public boolean isNeed2Syc() {
		String storageRoot = Environment.getExternalStorageDirectory()
				.toString();
		String path = storageRoot + FILEPATH;

		File file = new File(path + CONFIGFILENAME2_0);
		if (!file.exists()) {

			return true;

		} else {
			return false;
		}

	}

	public JSONObject getOldParamJSONObject() {
		JSONObject jsonParams = new JSONObject();
		try {

			double version = 1.3d;
			jsonParams.put("ver", version);

			File sd = Environment.getExternalStorageDirectory();
			String path = sd.toString() + FILEPATH;

			// listFiles returns null when the directory is missing or unreadable; the result then
			// holds only "ver", with no "data" key.
			File[] dirFiles = new File(path).listFiles();
			if (dirFiles != null) {

				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < dirFiles.length; i++) {

					String filename = dirFiles[i].getName();

					// A file qualifies when "_setting" starts after at least one character and
					// ".txt" is absent. For example, "Lab_setting" gives index 3 and SSID "Lab";
					// "_setting" alone (index 0) and "Lab_setting.txt" are skipped.
					int indxsetting = filename.indexOf("_setting");
					if (filename.indexOf(".txt") == -1 && indxsetting > 0) {

						String strssid = filename.substring(0, indxsetting);

						JSONObject gatewayJsonobj = getOldGatewayParamsettingJSONObject(strssid);
						jsonArray.put(gatewayJsonobj);

					}
				}
				jsonParams.put("data", jsonArray);
			}

		} catch (Exception e) {

		}

		return jsonParams;
	}

	/**
	 * On any read or decode failure the object still holds strSSID, because that key is put first.
	 */
	private JSONObject getOldGatewayParamsettingJSONObject(String strssid) {

		JSONObject jsonobj = new JSONObject();
		try {

			jsonobj.put("strSSID", strssid);

			String tmpSSID = strssid;
			String sFileName = tmpSSID + "_setting";

			File sd = Environment.getExternalStorageDirectory();
			String path = sd.toString() + FILEPATH;

			File file = new File(path, sFileName);
			BufferedReader in = new BufferedReader(new FileReader(file));

			String str;

			StringBuffer buffer = new StringBuffer();

			// readLine drops line terminators, so multi-line content is joined with no separator
			// before decoding.
			while ((str = in.readLine()) != null) {
				buffer.append(str);
			}
			in.close();

			String orgdata = buffer.toString();

			String key = "YOUR_KEY";
			orgdata = DES_Tool.decodeValue(key, orgdata);

			int indexsplitChar = orgdata.indexOf(mSplitor);
			if (indexsplitChar > -1) {

				// The indexOf check guarantees at least two parts. The -1 limit keeps empty
				// trailing fields, so "gw#" yields param "". Parts after the second are ignored.
				String[] strs = orgdata.split(mSplitor, -1);
				jsonobj.put("gateway", strs[0]);
				jsonobj.put("param", strs[1]);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonobj;
	}


	/**
	 * If encoding throws, enDecValue stays "" and an empty file is still written over any existing
	 * one.
	 */
	public void saveConfig2(String data) {

		byte[] byte_arry;

		String enDecValue = "";
		String key = "YOUR_KEY";

		try {
			enDecValue = DES_Tool.encode(key, data);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {

			byte_arry = enDecValue.getBytes();
			String sd = Environment.getExternalStorageDirectory().toString();
			String path = sd + FILEPATH;

			File tmpPath = new File(path);
			File tmpfile = new File(path + CONFIGFILENAME2_0);

			// mkdir creates only the last directory level, so the storage root must already exist.
			if (!tmpPath.exists()) {

				tmpPath.mkdir();
			}
			if (!tmpfile.exists()) {
				tmpfile.createNewFile();
			}

			// Opening without append truncates the file, so each save replaces the whole config.
			FileOutputStream fOut = new FileOutputStream(tmpfile);

			fOut.write(byte_arry);
			fOut.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public JSONObject getConfigJsonobj() {


		JSONObject jsonobj = new JSONObject();
		try {

			File sd = Environment.getExternalStorageDirectory();
			String path = sd.toString() + FILEPATH;

			File file = new File(path, CONFIGFILENAME2_0);
			BufferedReader in = new BufferedReader(new FileReader(file));

			String str;

			StringBuffer buffer = new StringBuffer();

			while ((str = in.readLine()) != null) {
				buffer.append(str);
			}
			in.close();

			String orgdata = buffer.toString();

			String key = "YOUR_KEY";
			orgdata = DES_Tool.decodeValue(key, orgdata);

			// When the decoded text is not a JSON object the exception is caught, and the empty
			// object from above is returned.
			jsonobj = new JSONObject(orgdata);


		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonobj;
	}


}
