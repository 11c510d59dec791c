/*
 * Holds one Bluetooth device's identity and capability flags, works out which product type it is,
 * and supplies the byte commands to send to it. Callers set the version, manufacturer, product
 * code, function code and name, then call one of the two init...ProductType methods. Each init
 * method reads those fields, picks a type constant and refills the shared stopAllByteList.
 * setProductVer swaps in per-version command templates, so it must run before an init call for the
 * list to capture the current stop-scale array. initB2BPointBean fetches info or point data over
 * HTTP and hands the parsed bean to a one-shot listener.
 */
package com.garnetec.base_ble_library.bean;

import android.bluetooth.BluetoothDevice;

import com.blankj.utilcode.util.GsonUtils;
import com.garnetec.base_app_library.SystemStaticValue;
import com.garnetec.base_ble_library.bean.b2b.PointBean;
import com.garnetec.base_ble_library.bean.b2b.ToysInfoBean;
import com.garnetec.base_ble_library.bean.b2b.ToysPointBean;
import com.garnetec.network.NetworkManager;
import com.garnetec.network.NetworkStateChangeListener;
import com.garnetec.network.NetworkTypeEnum;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBean {
    /**
     * Defaults to 1.0. Until setProductVer runs, the field initializers below stay in place, and
     * both init methods take their non-2.0 paths.
     */
    private ProductVerEnum productVer = ProductVerEnum.PRODUCT_VER_1_0;
    public  boolean hasElectric;
    /**
     * Set from bit 0 of the function code. In initSVAKOMProductType it outranks both version
     * chains.
     */
    public  boolean hasNewElectric;
    /**
     * Set from bit 1 of the function code. The 0xf7 branch of initBeYourLoverProductType may later
     * overwrite it from the device name.
     */
    public  boolean hasHeat;
    /**
     * These three flags take bits 4, 3 and 5 of the function code in setFunctionCode. Bit 2 is
     * never read.
     */
    public  boolean hasStretch; //抽插吮吸 的抽插模式
    public  boolean hasBeat;    //拍打模式
    public  boolean hasSuck;   // 吮吸模式
    /**
     * Only initSVAKOMProductType writes this. If its version-2 chain matches no product code, the
     * field keeps its previous value, which is null on a fresh bean.
     */
    private SVAKOMProductType svakomProductType;
    /**
     * Only initBeYourLoverProductType writes this. If its version-2 switch matches no case, the
     * previous value, possibly null, is kept.
     */
    private BeYourLoverProductType beYourLoverProductType;
    /**
     * Holds the listener for the pending initB2BPointBean request. Each outcome of the request
     * sets it back to null.
     */
    private OnDataLoadingChangeListener dataLoadingChangeListener;
    /**
     * Read by setProductVer's 1.0 branch as it stands at that moment, so it must be set before
     * setProductVer for the check to see it.
     */
    private int manufacturer;
    private int productCode;
    private int subProduct;
    private int battery;
    private int battery_v2;
    private BluetoothDevice device;
    private String deviceName;
    /**
     * Starts empty. setProductVer and the 0xf0 branches of both init methods replace it.
     * initSVAKOMProductType stores whatever array is current at that moment as a stop entry.
     */
    private byte[] stopScaleBytes = {};
    /**
     * getStarScaleBytes writes into this very array and returns it, so every caller shares one
     * buffer. Every assignment in this class gives it length 6, which the writes to indexes 2 and
     * 5 rely on.
     */
    private byte[] starScaleBytes = new byte[6]; // blanked template: only the length that getStarScaleBytes writes ([2], [5]), zero-filled
    private byte[] stopModeBytes = new byte[3]; // blanked template: only the length that BleManager.sendStopModeData writes ([2]), zero-filled
    private byte[] openLightBytes={};
    private byte[] closeLightBytes={};
    /**
     * Replaced by setProductVer for 2.0 and by the name-match paths of both init methods. The 0.6,
     * 0.3 and 1.0 branches of setProductVer keep the current value.
     */
    private byte[] readBatteryBytes={0x55,0x00};
    /**
     * Final, so callers holding the reference from getStopAllByteList see every later clear and
     * refill by the init methods.
     */
    private final ArrayList<byte[]> stopAllByteList=new ArrayList<>();
    private float firmwareVersion;
    /**
     * Starts at 0 and is only ever set to 1, by initSVAKOMProductType for version-2 codes 14, 20,
     * 21, 71, 104, 109 and 119. Nothing here sets it back to 0.
     */
    private int OTA_Mode;
    private ToysInfoBean infoBean;
    private ToysPointBean pointBean;
    private boolean isV2_Connect;
    /**
     * Set to true only by initSVAKOMProductType for version-2 codes 68, 69 and 70, and never reset
     * in this class.
     */
    private boolean isTouchPointControl;//触摸点控制
    private String uniqueEncoding;

    public boolean isTouchPointControl() {
        return isTouchPointControl;
    }

    public void setUniqueEncoding(String uniqueEncoding) {
        this.uniqueEncoding = uniqueEncoding;
    }

    public String getUniqueEncoding() {
        return uniqueEncoding;
    }
    public int getOTA_Mode() {
        return OTA_Mode;
    }

    public void setBattery_v2(int battery_v2) {
        this.battery_v2 = battery_v2;
    }

    public int getBattery_v2() {
        return battery_v2;
    }

    public boolean isV2_Connect() {
        return isV2_Connect;
    }

    public void setV2_Connect(boolean v2_Connect) {
        isV2_Connect = v2_Connect;
    }

    public void setSubProduct(int subProduct) {
        this.subProduct = subProduct;
    }

    public int getSubProduct() {
        return subProduct;
    }

    public BeYourLoverProductType getBeYourLoverProductType() {
        return beYourLoverProductType;
    }

    public SVAKOMProductType getSvakomProductType() {
        return svakomProductType;
    }

    public void setFirmwareVersion(float firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public float getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public ToysInfoBean getInfoBean() {
        return infoBean;
    }

    public ToysPointBean getPointBean() {
        return pointBean;
    }

    /**
     * Sends a GET request keyed by the product code (version 2.0) or the device name (other
     * versions). Depending on the integer result code in the reply, it fills infoBean or pointBean
     * and notifies the listener once. The lock covers only building the request and storing the
     * listener.
     */
    public synchronized void initB2BPointBean(OnDataLoadingChangeListener listener){
        String url = "";
        if (productVer ==ProductVerEnum.PRODUCT_VER_2_0){
            // Masking with 0x00FFFFFF keeps the low 24 bits before formatting and upper-casing.
            // For example, productCode 0x0100003F is reduced to 0x3F.
            String string = String.format("", getProductCode() & 0x00FFFFFF).toUpperCase();
            url +=string;
        }else{
            // Needs setDevice to have run first. Otherwise getDevice returns null and getName
            // throws.
            url +=getDevice().getName();
        }
        // Kept in a field rather than captured by the callback, so one bean holds a single pending
        // listener. A second call before the reply replaces it, and the callbacks notify whichever
        // listener is current.
        dataLoadingChangeListener = listener;
        NetworkManager.getInstance().requestNetwork(null, url, NetworkTypeEnum.NetworkType_Get, new NetworkStateChangeListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only drops the listener; neither listener method is invoked.
                dataLoadingChangeListener = null;
            }

            @Override
            public void onSuccess(Call call, String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // One integer result code decides how the same response text is parsed. 201 is
                // read as a ToysInfoBean and 200 as a ToysPointBean.
                int result = object.getInt("");
                if (result ==201){
                    infoBean = GsonUtils.fromJson(response,ToysInfoBean.class);
                    if (dataLoadingChangeListener !=null){
                        dataLoadingChangeListener.onInfoBean(infoBean);
                        // Cleared right after notifying, so a listener hears at most one result
                        // per request.
                        dataLoadingChangeListener = null;
                    }
                }else if (result ==200){
                    pointBean = GsonUtils.fromJson(response,ToysPointBean.class);
                    // The points arrive as a JSON string inside data. That string is parsed a
                    // second time into a list of PointBean and stored back on the same data object
                    // before the listener sees pointBean.
                    pointBean.getData().setPointBeanArrayList(GsonUtils.fromJson(pointBean.getData().getPoints(),GsonUtils.getListType(PointBean.class)));
                    if (dataLoadingChangeListener !=null){
                        dataLoadingChangeListener.onPointBean(pointBean);
                        dataLoadingChangeListener = null;
                    }
                }else{
                    // Any other result code drops the listener without calling either method,
                    // leaving infoBean and pointBean as they were.
                    dataLoadingChangeListener = null;
                }
            }});
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public int getProductCode() {
        return productCode;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDeviceName(String deviceName ) {
        this.deviceName = deviceName ;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Stores the version and replaces command templates with fresh arrays. This discards anything
     * getStarScaleBytes wrote earlier. Call it before either init method so their stop lists pick
     * up the matching stop-scale array.
     */
    public void setProductVer(ProductVerEnum productVer) {
        this.productVer = productVer;
        // Version 2.0 replaces all six templates, including the battery-read and light commands.
        if (productVer == ProductVerEnum.PRODUCT_VER_2_0 ) {
            starScaleBytes = new byte[6]; // blanked: length for [2] and [5] only
            stopScaleBytes = new byte[]{};
            stopModeBytes = new byte[3]; // blanked: length for [2] only
            readBatteryBytes = new byte[]{};
            openLightBytes = new byte[]{};
            closeLightBytes = new byte[]{};
        }else if (productVer == ProductVerEnum.PRODUCT_VER_0_6 || productVer == ProductVerEnum.PRODUCT_VER_0_3){
            starScaleBytes = new byte[6]; // blanked: length for [2] and [5] only
            stopScaleBytes = new byte[]{};
            stopModeBytes = new byte[3]; //finish all mode (blanked: length for [2] only)
        }else if (productVer == ProductVerEnum.PRODUCT_VER_1_0) {
            if (manufacturer ==0x26){
                stopScaleBytes = new byte[]{};
            }else {
                stopScaleBytes = new byte[]{};
            }
        }
    }

    public ProductVerEnum getProductVer() {
        return productVer;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    /**
     * Decodes capability bits; (functionCode >> n & 0x01) tests bit n because the shift binds
     * tighter than the mask. For 0x31 (binary 110001): hasNewElectric, hasStretch and hasSuck
     * become true, while hasHeat and hasBeat become false. Both init methods read these flags, so
     * call this first.
     */
    public void setFunctionCode(int functionCode) {
        hasNewElectric = (functionCode & 0x01) == 0x01;
        hasHeat = (functionCode >> 1 & 0x01) == 0x01;
        hasBeat = (functionCode >> 3 & 0x01)==0x01;
        hasStretch = (functionCode >> 4 & 0x01) == 0x01;
        hasSuck = (functionCode >> 5 & 0x01) == 0x01;
    }

    public byte[] getOpenLightBytes() {
        return openLightBytes;
    }

    public byte[] getCloseLightBytes() {
        return closeLightBytes;
    }

    /**
     * Returns the live list itself. It changes whenever an init method runs again.
     */
    public ArrayList<byte[]> getStopAllByteList() {
        return stopAllByteList;
    }

    public byte[] getStopModeBytes() {
        return stopModeBytes;
    }

    public byte[] getStopScaleBytes() {
        return stopScaleBytes;
    }



    /**
     * Fills the shared star-scale template and returns the same array, not a copy. A caller that
     * keeps the result will see the values written by the next call.
     */
    public byte[] getStarScaleBytes(int positiveSize, int positiveSpeed)    {
        // The cast keeps only the low 8 bits. A size of 300 is stored as 44, and 255 is stored as
        // byte -1.
        starScaleBytes[5] = (byte) positiveSize;
        starScaleBytes[2] = (byte) positiveSpeed;
        return starScaleBytes;
    }

    public byte[] getReadBatteryBytes() {
        return readBatteryBytes;
    }

    /**
     * Picks beYourLoverProductType from the device name, version, product code and capability
     * flags, then rebuilds stopAllByteList with 1 to 5 stop commands for that type. Unlike
     * initSVAKOMProductType, it never adds the stop-scale array to the list.
     */
    public  void initBeYourLoverProductType(){
        // Clearing first makes the method repeatable. The list always reflects only the latest
        // classification.
        stopAllByteList.clear();
        // A name match is checked before any version or code rule and returns early. It also
        // replaces readBatteryBytes and leaves exactly two stop entries.
        if (deviceName !=null&& deviceName.equalsIgnoreCase("")){
            beYourLoverProductType = BeYourLoverProductType.SUCK;
            readBatteryBytes = new byte[]{};
            stopAllByteList.add(new byte[]{});
            stopAllByteList.add(new byte[]{});
            return;
        }

        // Version 2.0 matches exact product codes. An unmatched code leaves the type at its
        // previous value and the list empty.
        if (productVer == ProductVerEnum.PRODUCT_VER_2_0){
            switch (productCode){
                case 0x32:
                    beYourLoverProductType = BeYourLoverProductType.SA251B_S;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x3F:
                    beYourLoverProductType = BeYourLoverProductType.VA617A_S;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x3E:
                    beYourLoverProductType = BeYourLoverProductType.VA617A_V;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x10C:
                    beYourLoverProductType = BeYourLoverProductType.VX586D;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x53:
                    beYourLoverProductType = BeYourLoverProductType.ST629B;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x4E:
                    beYourLoverProductType = BeYourLoverProductType.TX752B;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x10A:
                    beYourLoverProductType = BeYourLoverProductType.VX586A;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x41:
                    beYourLoverProductType = BeYourLoverProductType.MW35;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x92:
                    beYourLoverProductType = BeYourLoverProductType.QL169D_V;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x93:
                    beYourLoverProductType = BeYourLoverProductType.QL169D_F;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x5f:
                    beYourLoverProductType = BeYourLoverProductType.MW36B;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x0f:
                    beYourLoverProductType = BeYourLoverProductType.VX586BV2;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x5c:
                    beYourLoverProductType = BeYourLoverProductType.CL279B_S;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x5b:
                    beYourLoverProductType = BeYourLoverProductType.CL279B_V;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                // Leading zeros in hex literals do not change the value: 0x061 is 0x61, 0x076 is
                // 0x76 and 0x0067 is 0x67, so every case label is distinct.
                case 0x061:
                    beYourLoverProductType = BeYourLoverProductType.VP753A;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x1a:
                    beYourLoverProductType = BeYourLoverProductType.CX492B;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x076:
                    beYourLoverProductType = BeYourLoverProductType.VX736A;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    // This type is the only one in this switch that gets four stop entries.
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x60:
                    beYourLoverProductType = BeYourLoverProductType.MW36A;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x69 :
                    beYourLoverProductType = BeYourLoverProductType.QL169C_V;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x6a :
                    beYourLoverProductType = BeYourLoverProductType.QL169C_F;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x3a:
                    beYourLoverProductType = BeYourLoverProductType.CA594B;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x0067:
                    beYourLoverProductType = BeYourLoverProductType.SF030C;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x094 :
                    beYourLoverProductType = BeYourLoverProductType.QL169E_V;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x095 :
                    beYourLoverProductType = BeYourLoverProductType.QL169E_F;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x033:
                    beYourLoverProductType = BeYourLoverProductType.SA251B_V;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x013c:
                    beYourLoverProductType = BeYourLoverProductType.CA755B_V;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x013D :
                    beYourLoverProductType = BeYourLoverProductType.CA755B_V_2;
                    stopAllByteList.add(new byte[]{});
                    break;
                case 0x0048:
                    beYourLoverProductType = BeYourLoverProductType.TX640A;
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    stopAllByteList.add(new byte[]{});
                    break;

            }
        }else {

            // For every non-2.0 version, the branches are tried in order and the first match wins.
            // Because the bare hasBeat test comes second, productCode 0xfb with hasSuck and
            // hasBeat lands in the hasBeat branch, not the 0xfb branch.
            if (productCode == 0xF1 && hasSuck && hasBeat) {

                beYourLoverProductType = BeYourLoverProductType.VX603A;

                stopAllByteList.add(new byte[]{});

                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (hasBeat) {   //  AU11  拍打模式

                // Reached for any product code once hasBeat is set and the 0xF1 case has failed.
                // Every later branch therefore implicitly requires hasBeat to be false.
                beYourLoverProductType = BeYourLoverProductType.AU11;

                stopAllByteList.add(new byte[]{});

                stopAllByteList.add(new byte[]{});

            }else if (productCode == 0xfe && hasSuck) {
                beYourLoverProductType = BeYourLoverProductType.ZWSUCK;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode == 0xfd) {
                beYourLoverProductType = BeYourLoverProductType.SYF05A;
                stopAllByteList.add(new byte[]{});
            }else if ((productCode == 0xfc||productCode==0xfa) &&hasStretch){
                // For 0xfc or 0xfa with hasStretch, the device name alone chooses between two
                // types. Both get the same two stop entries.
                if (deviceName!=null&&deviceName.contentEquals("")){
                    beYourLoverProductType = BeYourLoverProductType.MF414A;
                }else{
                    beYourLoverProductType = BeYourLoverProductType.SP05A;
                }
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode == 0xfb&&hasSuck){
                beYourLoverProductType = BeYourLoverProductType.TW05A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xf7&&hasSuck){
                beYourLoverProductType = BeYourLoverProductType.ZW156;
                // The Bluetooth device name can overwrite hasHeat here. One name forces it off;
                // two others switch the type and force it on. A null device leaves the
                // function-code value in place.
                if (device !=null){
                    String name = device.getName();
                    if (name.contentEquals("")){
                        hasHeat =false;
                    }else if (name.contentEquals("")||name.contentEquals("")){
                        beYourLoverProductType = BeYourLoverProductType.SX218A;
                        hasHeat = true;
                    }
                }
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0x0f4){
                beYourLoverProductType = BeYourLoverProductType.SC015A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xf0&&hasStretch &&hasSuck){
                beYourLoverProductType = BeYourLoverProductType.TL278B;
                // Replaces the field, so getStopScaleBytes returns the new array from now on.
                stopScaleBytes = new byte[]{};
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (hasHeat){
                beYourLoverProductType = BeYourLoverProductType.AutoHeat;
                stopAllByteList.add(new byte[]{});
            }else{
                // The fallback when no flag or code matched. It adds two stop entries.
                beYourLoverProductType = BeYourLoverProductType.AUTO;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});

            }
        }

    }


    /**
     * Picks svakomProductType from the device name, capability flags, version and product code,
     * then rebuilds stopAllByteList. Some version-2 codes also set OTA_Mode or
     * isTouchPointControl. SystemStaticValue.isB2BSVAKOMMode can remove one stop entry for several
     * codes.
     */
    public  void initSVAKOMProductType(){
        stopAllByteList.clear();
        // Two fixed-name checks run first. Each returns early with its own battery-read bytes and
        // a list that does not contain the stop-scale array.
        if (deviceName!=null){
            if (deviceName.equalsIgnoreCase("")){
                svakomProductType = SVAKOMProductType.SUCK;
                readBatteryBytes = new byte[]{};
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                return;
            }else if (deviceName.equalsIgnoreCase("")){
                svakomProductType = SVAKOMProductType.ALEX_NEO;
                readBatteryBytes = new byte[]{};
                stopAllByteList.add(new byte[]{});
                return;
            }
        }
        // Added before any branch, so every later path puts the current stop-scale array first.
        // The one exception is the 0xf4-with-heat case, which inserts an entry ahead of it.
        stopAllByteList.add(getStopScaleBytes());

        // hasNewElectric wins over every version and product code and always yields three entries
        // in total.
        if (hasNewElectric){
            svakomProductType = SVAKOMProductType.Electric;
            stopAllByteList.add(new byte[]{});
            stopAllByteList.add(new byte[]{});
        }else if (productVer ==ProductVerEnum.PRODUCT_VER_1_0){
            if (productCode==0xf1&&hasSuck&&hasBeat){
                svakomProductType = SVAKOMProductType.HA252A;
                stopAllByteList.add(new byte[]{});

                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (hasBeat){   //  AU11  拍打模式

                svakomProductType =SVAKOMProductType.AU11;

                stopAllByteList.add(new byte[]{});

                stopAllByteList.add(new byte[]{});

            }else if (productCode ==12){
                svakomProductType = SVAKOMProductType.S70B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode == 0xfe&&hasSuck){
                svakomProductType = SVAKOMProductType.ZWSUCK;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode == 0xfd){
                svakomProductType = SVAKOMProductType.SYF05A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode == 0xfc&&hasStretch){
                svakomProductType = SVAKOMProductType.SP05A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode == 0xfb&&hasSuck){
                svakomProductType = SVAKOMProductType.TW05A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xf8&&hasStretch){
                svakomProductType = SVAKOMProductType.ALEX_NEO_2;
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xf9&&hasStretch &&hasHeat){
                svakomProductType = SVAKOMProductType.HANNES_NEO;
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xf7&&hasSuck){
                svakomProductType = SVAKOMProductType.ZW156;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                // With hasHeat set, the list ends with four entries: the stop-scale array plus
                // three more.
                if (hasHeat){
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode ==0xf4){
                svakomProductType = SVAKOMProductType.SC015A;
                if (hasHeat){
                    //SC015
                    stopAllByteList.add(0,new byte[]{});
                }
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xfa&&hasStretch){
                svakomProductType = SVAKOMProductType.SP05A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xee){
                svakomProductType = SVAKOMProductType.SA296A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});

            }else if (productCode ==0xed&&hasStretch){
                svakomProductType = SVAKOMProductType.MoraNeo;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xec&&hasStretch){
                svakomProductType = SVAKOMProductType.TrystaNeo;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode ==0xf0&&hasStretch &&hasSuck){
                svakomProductType = SVAKOMProductType.TL278B;
                // The list already holds the stop-scale array captured before the branches.
                // Replacing the field here changes only what getStopScaleBytes returns later.
                stopScaleBytes = new byte[]{};
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else{
                // The version-1.0 fallback gives two entries: the stop-scale array and one more.
                svakomProductType = SVAKOMProductType.AUTO;
                stopAllByteList.add(new byte[]{});
            }
        }else if (productVer ==ProductVerEnum.PRODUCT_VER_2_0){
            // The version-2.0 codes are decimal. An unmatched code leaves the type unchanged,
            // OTA_Mode and isTouchPointControl untouched, and only the stop-scale entry in the
            // list.
            if (productCode ==1||productCode ==0x02){
                svakomProductType =SVAKOMProductType.SamNeo2;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==3){
                svakomProductType =SVAKOMProductType.S70BV2;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==4){
                svakomProductType =SVAKOMProductType.SPY015A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==5){
                svakomProductType =SVAKOMProductType.SA512A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==7){
                svakomProductType =SVAKOMProductType.SA299AV2;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==8){
                svakomProductType =SVAKOMProductType.S94P;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==9){
                svakomProductType =SVAKOMProductType.SA373B;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==10){
                svakomProductType =SVAKOMProductType.HX126A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==11){
                svakomProductType =SVAKOMProductType.SPM03EV2;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==12){
                svakomProductType =SVAKOMProductType.HC352A_S;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==13){
                svakomProductType =SVAKOMProductType.HC352A_V;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==14){
                // Marks this product for the OTA mode that getOTA_Mode reports. It stays 1 for the
                // rest of this bean's life.
                OTA_Mode = 1;
                svakomProductType =SVAKOMProductType.S63G;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==16){
                svakomProductType =SVAKOMProductType.SA297A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==17){
                svakomProductType =SVAKOMProductType.SG574A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==18){
                svakomProductType =SVAKOMProductType.SCB02A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==19){
                svakomProductType =SVAKOMProductType.SCB02P;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==20){
                OTA_Mode = 1;
                svakomProductType =SVAKOMProductType.SD020C;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==21){
                OTA_Mode = 1;
                svakomProductType =SVAKOMProductType.ST420A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==22){
                svakomProductType =SVAKOMProductType.SC511B;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==24){
                svakomProductType =SVAKOMProductType.ST418A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==25){
                svakomProductType =SVAKOMProductType.SA299C;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==27){
                svakomProductType =SVAKOMProductType.HA252AV2;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==28){
                svakomProductType =SVAKOMProductType.SX571A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==29){
                svakomProductType =SVAKOMProductType.SX626A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==30){
                svakomProductType =SVAKOMProductType.HS141B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==32){
                svakomProductType =SVAKOMProductType.ST129B;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==34){
                svakomProductType =SVAKOMProductType.SX532A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==38){
                svakomProductType =SVAKOMProductType.SP570A_S;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==39){
                svakomProductType =SVAKOMProductType.SP570A_V;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==40){
                svakomProductType =SVAKOMProductType.SX139E;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==41){
                svakomProductType =SVAKOMProductType.SX176A_S;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==42){
                svakomProductType =SVAKOMProductType.SX176A_V;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==43){
                svakomProductType =SVAKOMProductType.SA251B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==45){
                svakomProductType =SVAKOMProductType.STN01A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==46){
                svakomProductType =SVAKOMProductType.SC015AV2;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==48){
                svakomProductType =SVAKOMProductType.SC511A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==53){
                svakomProductType =SVAKOMProductType.ZX257A_V;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==54){
                svakomProductType =SVAKOMProductType.ZX257A_S;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==57){
                svakomProductType =SVAKOMProductType.SX119B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==59){
                svakomProductType =SVAKOMProductType.SX589A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==64){
                svakomProductType =SVAKOMProductType.SA695A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==68){
                svakomProductType =SVAKOMProductType.SX143A;
                // Codes 68 through 70 are the only ones that switch on touch-point control.
                isTouchPointControl = true;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==69){
                svakomProductType =SVAKOMProductType.SX142A;
                isTouchPointControl = true;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==70){
                svakomProductType =SVAKOMProductType.SA614A;
                isTouchPointControl = true;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==71){
                svakomProductType =SVAKOMProductType.SF566A;
                OTA_Mode = 1;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==75){
                svakomProductType =SVAKOMProductType.ST215D;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==76){
                svakomProductType =SVAKOMProductType.SA649A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==77){
                svakomProductType =SVAKOMProductType.SA253B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==78){
                svakomProductType =SVAKOMProductType.SXG01A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==80){
                svakomProductType =SVAKOMProductType.SXM07A_S;
                stopAllByteList.add(new byte[]{});
                // With isB2BSVAKOMMode false, the list has three entries (stop-scale plus two);
                // with it true, it has two. The same pattern repeats for codes 81, 100, 101, 107,
                // 108, 110, 111, 121, 128, 129 and 145.
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==81){
                svakomProductType =SVAKOMProductType.SXM07A_V;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==82){
                svakomProductType =SVAKOMProductType.SP479A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==83){
                svakomProductType =SVAKOMProductType.ST629B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==84){
                svakomProductType =SVAKOMProductType.ST730A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==86){
                svakomProductType =SVAKOMProductType.SX139F;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==88){
                svakomProductType =SVAKOMProductType.HF470;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==89){
                svakomProductType =SVAKOMProductType.SA707A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==90){
                svakomProductType =SVAKOMProductType.HF363A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==93){
                svakomProductType =SVAKOMProductType.SX012B_Z;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==94){
                svakomProductType =SVAKOMProductType.SX012B_X;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==95){
                svakomProductType =SVAKOMProductType.MW36B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==96){
                svakomProductType =SVAKOMProductType.MW36A;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==100){
                svakomProductType =SVAKOMProductType.SL278H_V;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==101){
                svakomProductType =SVAKOMProductType.SL278H_F;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==102){
                svakomProductType =SVAKOMProductType.SX007G;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==103){
                svakomProductType =SVAKOMProductType.SF030C;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==104){
                svakomProductType =SVAKOMProductType.QH014;
                OTA_Mode = 1;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==107){
                svakomProductType =SVAKOMProductType.SL278B_S;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==108){
                svakomProductType =SVAKOMProductType.SL278B_V;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==109){
                svakomProductType =SVAKOMProductType.SPM03E_OTA;
                OTA_Mode = 1;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==110){
                svakomProductType =SVAKOMProductType.SL278F_V;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==111){
                svakomProductType =SVAKOMProductType.SL278F_F;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==115){
                svakomProductType =SVAKOMProductType.ST750A;
                stopAllByteList.add(new byte[]{});
            }else if (productCode==116){
                svakomProductType =SVAKOMProductType.TheHeatseeker;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }else if (productCode==119){
                OTA_Mode = 1;
                // Code 119 gives five entries normally and four when isB2BSVAKOMMode is true,
                // because only the third added command depends on the flag.
                svakomProductType =SVAKOMProductType.YS_093;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
                stopAllByteList.add(new byte[]{});
            }else if (productCode==121){
                svakomProductType =SVAKOMProductType.SL278J_S;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==128){
                svakomProductType =SVAKOMProductType.SL278K_V;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==129){
                svakomProductType =SVAKOMProductType.SL278K_S;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==145){
                svakomProductType =SVAKOMProductType.SL278I;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
            }else if (productCode==270){
                // Codes 270, 271 and 312 exceed one byte, so productCode must carry more than 8
                // bits for these branches to match.
                svakomProductType =SVAKOMProductType.ST746A_S;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
                stopAllByteList.add(new byte[]{});
            }else if (productCode==271){
                svakomProductType =SVAKOMProductType.ST746A_V;
                stopAllByteList.add(new byte[]{});
                if (!SystemStaticValue.isB2BSVAKOMMode) {
                    stopAllByteList.add(new byte[]{});
                }
                stopAllByteList.add(new byte[]{});
            }else if (productCode==312){
                svakomProductType =SVAKOMProductType.HA252B;
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
                stopAllByteList.add(new byte[]{});
            }
        }else{
            // Any version other than 1.0 and 2.0 ignores the product code entirely. It yields the
            // fallback type with three entries: the stop-scale array plus two more.
            svakomProductType =SVAKOMProductType.AUTO;
            stopAllByteList.add(new byte[]{});
            stopAllByteList.add(new byte[]{});
        }
    }

    /**
     * Callback for initB2BPointBean. At most one of its methods runs per request: onInfoBean for
     * result 201 and onPointBean for 200. Failures and other codes call neither.
     */
    public interface  OnDataLoadingChangeListener{
        void onInfoBean(ToysInfoBean infoBean);
        void onPointBean(ToysPointBean pointBean);
    }
}
