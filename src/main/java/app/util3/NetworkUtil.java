/*
 * Static network and encoding helpers. saveUmidToken stores an encrypted token in private
 * preferences. isExternalStorageAvailable gates external-file access for
 * CommonUtil.deleteSystemConfig. base64Encode and base64Decode implement Base64 by hand against
 * Base64Tables, and getSingleton lazily builds the shared ClientHelper wired to a ResultHandler.
 * getNetworkIp inspects the active connection and dispatches to getLocalIpv4 for cellular or
 * getWifiIp for Wi-Fi. isNetworkAvailable reads connectivity through the BaseApplication instance,
 * which must already be set.
 */
package app.util3;

import app.net.NetworkHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;


import com.cysania.iq.client.base.BaseApplication;

import app.callbacks.ResultHandler;
import codec.Base64Tables;
import app.common.util.BitmapHelper;
import com.cysania.iq.client.ui.DownloadCallback;
import image.ImageUrlHelper;
import app.media.MediaFileUtils;
import app.utils.SdkUtils;
import app.transport.ClientHelper;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public abstract class NetworkUtil {
    /**
     * The synchronized method and the inner block lock the same class monitor, and since Java
     * locks are reentrant the block adds no second wait. The token is encrypted with
     * BitmapHelper's secret key and saved under the fixed key "umidtk"; a null context is ignored
     * and any Throwable is swallowed.
     */
    public static synchronized void saveUmidToken(Context context, String token) {
        synchronized (NetworkUtil.class) {
            if (!SdkUtils.isBlank("xxxwww_v2")) {
                if (!SdkUtils.isBlank("umidtk")) {
                    if (context != null) {
                        try {
                            token = BitmapHelper.encrypt(BitmapHelper.getSecretKey(), token);
                            HashMap hashMap = new HashMap();
                            hashMap.put("umidtk", token);
                            SdkUtils.saveToPrefs(context, "xxxwww_v2", hashMap);
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        }
    }

    /**
     * "mounted" and "mounted_ro" are the Environment.MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY
     * values, so a true result does not promise that the storage is writable.
     */
    public static boolean isExternalStorageAvailable() {
        String externalStorageState = Environment.getExternalStorageState();
        return externalStorageState != null && externalStorageState.length() > 0 && (externalStorageState.equals("mounted") || externalStorageState.equals("mounted_ro")) && Environment.getExternalStorageDirectory() != null;
    }

    /**
     * Decodes with a state machine over Base64Tables.decodeTable. A non-negative entry is a 6-bit
     * digit, -1 entries are skipped, -2 marks padding, and any other negative value is rejected
     * with IllegalArgumentException. The state counts the digits gathered in the current group of
     * four; state 4 means one padding mark was seen after two digits, and state 5 means the data
     * is finished.
     */
    public static byte[] base64Decode(byte[] input) {
        int length = input.length;
        // Three bytes per four characters is an upper bound. Skipped or padding characters only
        // make the real output shorter, and the result is trimmed at the end.
        int capacity = length * 3 / 4;
        byte[] output = new byte[capacity];
        int[] decodeTable = Base64Tables.decodeTable;
        int position = 0;
        int state = 0;
        int value = 0;
        int outputIndex = 0;
        while (position < length) {
            if (state == 0) {
                // fast path: whole groups of four valid characters
                while (position + 4 <= length) {
                    value = decodeTable[input[position] & 255] << 18 | decodeTable[input[position + 1] & 255] << 12
                            | decodeTable[input[position + 2] & 255] << 6 | decodeTable[input[position + 3] & 255];
                    // Any negative table entry keeps its sign bit through the shift and the OR, so
                    // one negative value makes the whole group negative. The fast path then stops
                    // and hands that group to the one-character-at-a-time switch.
                    if (value < 0) {
                        break;
                    }
                    output[outputIndex + 2] = (byte) value;
                    output[outputIndex + 1] = (byte) (value >> 8);
                    output[outputIndex] = (byte) (value >> 16);
                    outputIndex += 3;
                    position += 4;
                }
                if (position >= length) {
                    break;
                }
            }
            // Slow path: one character per pass, entered only for the tail or for a group
            // containing skipped or padding characters. The fast path resumes only when state
            // returns to 0.
            int digit = decodeTable[input[position++] & 255];
            switch (state) {
                case 0:
                    if (digit >= 0) {
                        value = digit;
                        state++;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 1:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        state++;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 2:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        state++;
                    } else if (digit == -2) {
                        output[outputIndex++] = (byte) (value >> 4);
                        state = 4;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 3:
                    if (digit >= 0) {
                        value = value << 6 | digit;
                        output[outputIndex + 2] = (byte) value;
                        output[outputIndex + 1] = (byte) (value >> 8);
                        output[outputIndex] = (byte) (value >> 16);
                        outputIndex += 3;
                        state = 0;
                    } else if (digit == -2) {
                        output[outputIndex + 1] = (byte) (value >> 2);
                        output[outputIndex] = (byte) (value >> 10);
                        outputIndex += 2;
                        state = 5;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 4:
                    if (digit == -2) {
                        state++;
                    } else if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 5:
                    if (digit != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                default:
                    break;
            }
        }
        // Input may end without padding. Two leftover digits (12 bits) give one byte and three (18
        // bits) give two, while one digit, or a lone padding mark after two digits (state 4), is
        // rejected.
        switch (state) {
            case 1:
            case 4:
                throw new IllegalArgumentException("bad base-64");
            case 2:
                output[outputIndex++] = (byte) (value >> 4);
                break;
            case 3:
                output[outputIndex++] = (byte) (value >> 10);
                output[outputIndex++] = (byte) (value >> 2);
                break;
            default:
                break;
        }
        // For example, 6 digits decode as one fast group of 3 bytes plus 2 leftover digits making
        // 1 byte; that is 4 bytes, equal to 6*3/4, so the array is returned as is. Eight
        // characters ending in two padding marks give 4 of a possible 6 bytes and are copied into
        // a shorter array.
        if (outputIndex == capacity) {
            return output;
        }
        byte[] trimmed = new byte[outputIndex];
        System.arraycopy(output, 0, trimmed, 0, outputIndex);
        return trimmed;
    }

    /**
     * Returns null for a null context. ResultHandler is created once under its class lock, and str
     * is only used for that first creation; later calls ignore it. dataReportClient is assigned
     * before the ClientHelper is built, and the ClientHelper instance is then reused on every
     * call.
     */
    public static ClientHelper getSingleton(Context context, String str) {
        if (context == null) {
            return null;
        }
        if (ClientHelper.instance == null) {
            ResultHandler handler;
            synchronized (ResultHandler.class) {
                if (ResultHandler.instance == null) {
                    ResultHandler.instance = new ResultHandler(context, str);
                }
                handler = ResultHandler.instance;
            }
            ClientHelper.dataReportClient = handler;
            ClientHelper.instance = new ClientHelper(21);
        }
        return ClientHelper.instance;
    }

    /**
     * Emits four table characters for each full 3-byte group, then pads a final partial group with
     * bytes 61, which is ASCII '='. An empty input gives an empty array.
     */
    public static byte[] base64Encode(byte[] input) {
        int length = input.length;
        byte[] encodeTable = Base64Tables.encodeTable;
        // For example, a length of 5 gives one full group (4 characters) plus one padded group (4
        // characters), so 8 bytes.
        int outputLength = ((length / 3) * 4) + (length % 3 > 0 ? 4 : 0);
        byte[] output = new byte[outputLength];
        int position = 0;
        int lineCounter = -1;
        int outputIndex = 0;
        while (position + 3 <= length) {
            int chunk = ((input[position] & 255) << 16) | ((input[position + 1] & 255) << 8) | (input[position + 2] & 255);
            output[outputIndex] = encodeTable[(chunk >> 18) & 63];
            output[outputIndex + 1] = encodeTable[(chunk >> 12) & 63];
            output[outputIndex + 2] = encodeTable[(chunk >> 6) & 63];
            output[outputIndex + 3] = encodeTable[chunk & 63];
            if (--lineCounter == 0) {
                output[outputIndex + 4] = (byte) 10;
                outputIndex += 5;
                lineCounter = 19;
            } else {
                outputIndex += 4;
            }
            position += 3;
        }
        // One leftover byte is shifted left 4 to fill two 6-bit digits and is followed by two '='
        // characters. Two leftover bytes (16 bits) are shifted left 2 to fill three digits and are
        // followed by one '='.
        if (position == length - 1) {
            int chunk = (input[position] & 255) << 4;
            output[outputIndex] = encodeTable[(chunk >> 6) & 63];
            output[outputIndex + 1] = encodeTable[chunk & 63];
            output[outputIndex + 2] = (byte) 61;
            output[outputIndex + 3] = (byte) 61;
        } else if (position == length - 2) {
            int chunk = ((input[position] & 255) << 10) | ((input[position + 1] & 255) << 2);
            output[outputIndex] = encodeTable[(chunk >> 12) & 63];
            output[outputIndex + 1] = encodeTable[(chunk >> 6) & 63];
            output[outputIndex + 2] = encodeTable[chunk & 63];
            output[outputIndex + 3] = (byte) 61;
        }
        return output;
    }

    /**
     * Every Java platform must support US-ASCII, so the AssertionError branch only guards the
     * checked exception.
     */
    public static String base64EncodeToString(byte[] bytes) {
        try {
            return new String(base64Encode(bytes), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The file name is the URL text from its last "/" onward. When that substring throws, as it
     * does when the URL has no slash or is null, a random name from name0 to name999 is used
     * instead. The download goes into the media picture directory through NetworkHelper's HTTP
     * client.
     */
    public static void downloadFile(String str) {
        String url = ImageUrlHelper.getFullUrl(str);
        String fileName;
        try {
            fileName = url.substring(url.lastIndexOf("/"));
        } catch (Exception e) {
            fileName = "name" + new Random().nextInt(1000);
        }
        MediaFileUtils.getPictureDir().getAbsolutePath();
        NetworkHelper.createHttpUtils().download(ImageUrlHelper.encodeUrl(url), MediaFileUtils.getPictureDir().getAbsolutePath() + "/" + fileName, new DownloadCallback(0, null));
    }

    /**
     * Returns the text between the first occurrence of key + "={" and the last "}" in the whole
     * string. For example, text "a={x} b={y}" with key "a" finds the marker at 0, starts at 3,
     * ends at 10 and returns "x} b={y". A text with no "}" throws StringIndexOutOfBoundsException.
     */
    public static String extractValue(String text, String key) {
        String marker = key.concat("={");
        return text.substring(text.indexOf(marker) + marker.length(), text.lastIndexOf("}"));
    }

    /**
     * Returns the first non-loopback IPv4 address, in the order the interfaces and their addresses
     * are enumerated, or null when there is none or a SocketException occurs.
     */
    public static String getLocalIpv4() {
        try {
            Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration inetAddresses = ((NetworkInterface) networkInterfaces.nextElement()).getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On API 23 and later, it requires the active network to have the internet capability (12) and
     * then checks the transport: cellular (0) goes to getLocalIpv4 and Wi-Fi (1) to getWifiIp.
     * Older releases use the legacy connection types with the same numbers. Any other transport,
     * or no connection, returns null.
     */
    public static String getNetworkIp(android.content.Context orderActivty) {
        ConnectivityManager connectivityManager = (ConnectivityManager) orderActivty.getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                    if (networkCapabilities.hasTransport(0)) {
                        return getLocalIpv4();
                    }
                    if (networkCapabilities.hasTransport(1)) {
                        return getWifiIp(orderActivty);
                    }
                }
            }
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == 0) {
                    return getLocalIpv4();
                }
                if (activeNetworkInfo.getType() == 1) {
                    return getWifiIp(orderActivty);
                }
            }
        }
        return null;
    }

    /**
     * The Wi-Fi address int holds the first octet in its lowest byte. For example, 0x0101A8C0
     * gives 192.168.1.1. Zero means there is no address and returns null.
     */
    public static String getWifiIp(android.content.Context orderActivty) {
        WifiInfo connectionInfo = ((WifiManager) orderActivty.getSystemService("wifi")).getConnectionInfo();
        int ipAddress = connectionInfo.getIpAddress();
        return ipAddress != 0 ? (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255) : null;
    }

    public static void notifyObservers(List<?> list, Object source, Object event, Object target) {
        if (list != null) {
            int size = list.size() - 1;
            if (size >= 0) {
                list.get(size).getClass();
                throw null;
            }
        }
    }

    /**
     * On API 23 and later, the active network must have both the internet (12) and not-restricted
     * (13) capabilities. Older releases only ask whether the active network is available, not
     * whether it is connected.
     */
    public static boolean isNetworkAvailable() {
        boolean available = false;
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.instance.getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null && networkCapabilities.hasCapability(12) && networkCapabilities.hasCapability(13)) {
                    available = true;
                }
            }
        } else {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                available = true;
            }
        }
        return available;
    }
}
