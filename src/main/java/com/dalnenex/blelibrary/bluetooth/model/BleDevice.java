/*
 * Represents one BLE peripheral and drives its whole GATT session. didConnect opens the link and
 * starts a 4 s timeout. The GATT callback hands its work to mHandler, which runs connect, service
 * discovery and descriptor writes in turn. It then moves the state to bonded and sends the current
 * time. Commands are built as hex strings, turned into bytes and written without response to one
 * characteristic. Notifications from that characteristic are parsed in analyzeData and passed to
 * BleDeviceDelegate. Timers on their own threads detect a lost signal, missing replies and
 * finished transfers. didDisconnect tears the link down and, when isReconnect is set, reconnects
 * one second later.
 */
package com.dalnenex.blelibrary.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dalnenex.blelibrary.bluetooth.BleDeviceDelegate;
import com.dalnenex.blelibrary.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 类摘要描述
 *     A data structure that describe a Bluetooth Low Energy(BLE) Device.
 */
public class BleDevice implements Serializable {

	
	/****************************************************************/
	/** Data Members **/
	private static final long serialVersionUID = 1L;

	public static final String TAG = BleDevice.class.getSimpleName();

	/**
	 * equals compares this field and nothing else, so two objects with the same ID count as the
	 * same device.
	 */
	public String uniqueID = "";
	/**
	 * Marked transient like every Android object here, so serialize drops it and a deserialized
	 * copy has it null until setDevice is called.
	 */
	public transient BluetoothDevice device;
	public String name;
	public int rssiLevel;
	/**
	 * Drives isConnected, isBonded and whether writeCustomizeData will send anything.
	 */
	public BleDeviceState state;
	/**
	 * lostStart is when the lost timer was scheduled and lostDuration is its delay, 5 s while
	 * connected or 60 s otherwise; when it fires, rssiLevel is reset to 0.
	 */
	private transient Timer lostTimer;
	private transient TimerTask lostTimerTask;
	private long lostStart;
	private long lostDuration;
	/**
	 * When true, every pass through didDisconnect schedules a new didConnect one second later.
	 */
	public boolean isReconnect;

	// Customize Data
	public static final UUID CUSTOMIZE_SERVICE_UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
	/**
	 * The characteristic looked up inside the service above; every command is written to it and
	 * its notifications are the ones parsed.
	 */
	public static final UUID CUSTOMIZE_CHARACTERISTIC_UUID = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");

	/**
	 * Armed by didConnect and cancelled on STATE_CONNECTED or teardown; if it fires first, the
	 * attempt is torn down.
	 */
	private transient Timer connectionTimeoutTimer;
	final int    CONNECTIONTIMEOUT = 4000;
	
	/**
	 * Set only by the four-argument constructor; every GATT callback and timer teardown posts
	 * through it, so it must be present before didConnect.
	 */
	private transient Handler mHandler;
	private transient BluetoothGatt mBluetoothGatt;
	private transient BluetoothGattCharacteristic mCharacteristic;
	
	/**
	 * Set by didDisconnect just before it drops the link, and read and cleared when the
	 * disconnected callback arrives.
	 */
	private boolean userDisconnectedFlag = false;

	private transient Thread reconnectThread;
	private transient Context mContext;
	
    public transient BleDeviceDelegate mDelegate;

	/**
	 * Set by requestDetailInformation and cleared by either timeout; while false, 0x55 frames are
	 * ignored by analyzeData.
	 */
	public boolean isReceivingData = false;
	/**
	 * Single-shot 5 s wait for the first detail reply; replaced on every request and cancelled
	 * once a two-record frame arrives.
	 */
	private transient Timer noResponseTimer;
	private transient TimerTask noResponseTimerTask;
	private final int NO_RESPONSE_TIMEOUT = 5000;// Default is 5 second.
	/**
	 * 10 s quiet period after the last two-record detail frame; when it expires, the transfer is
	 * reported as finished.
	 */
	private transient Timer noResponseForFinishTimer;
	private transient TimerTask noResponseForFinishTimerTask;
	private final int NO_RESPONSE_FOR_FINISH_TIMEOUT = 10000;
															
	
	/********************************************************************/
	private final transient BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		// Runs on a Bluetooth thread, so the body is posted to mHandler and the fields are changed
		// on the handler's thread.
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "status:" + status + ",oldState:" + device.getBondState() + ", newState:" + newState);
					// A disconnect is accepted with any status, so a failed link still reaches
					// teardown; a connect with a failed status is ignored and left to the 4 s
					// timeout.
					if (status == BluetoothGatt.GATT_SUCCESS || newState == BluetoothGatt.STATE_DISCONNECTED) {
						if (newState == BluetoothGatt.STATE_CONNECTED) {
							// Stops the timeout so it cannot tear down a link that did come up.
							if(connectionTimeoutTimer != null){
								connectionTimeoutTimer.cancel();
								connectionTimeoutTimer = null;
							}
							// Attempts to discover services after successful connection.
							if(getState() != BleDeviceState.STATE_BONDING && getState() != BleDeviceState.STATE_BONDED){
								// Only the first connected event starts discovery; a repeated one
								// while bonding or bonded does nothing.
								setState(BleDeviceState.STATE_BONDING);
								Log.d(TAG, "Did connect to " + name + ". Starting service discovery.");
								if (mBluetoothGatt != null) {
									mBluetoothGatt.discoverServices();
								}
							}
						} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
								Log.d(TAG, "Device disconnected.");
								// True means didDisconnect caused this drop, so the state is set
								// again to re-notify the delegate and the flag is cleared.
								if (userDisconnectedFlag) {
									setState(BleDeviceState.STATE_DISCONNECTED);
									userDisconnectedFlag = false;
								}
								mDelegate.didUpdateData(BleDevice.this);
								// If the state is already DISCONNECTED this just closes any
								// remaining gatt and calls reConnect; after a remote drop it runs
								// the full teardown.
								didDisconnect();
						}
					}
				}
			});
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
			// Each discovered service is checked; only the one matching CUSTOMIZE_SERVICE_UUID is
			// set up.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (status == BluetoothGatt.GATT_SUCCESS) {
						List<BluetoothGattService> services = gatt.getServices();
						for (BluetoothGattService service : services) {
							if (service.getUuid().equals(CUSTOMIZE_SERVICE_UUID)) {
								Log.e(TAG, "Customize service is found");
								mCharacteristic = service.getCharacteristic(CUSTOMIZE_CHARACTERISTIC_UUID);
								// A missing characteristic is reported as a failure and the state
								// stays BONDING, so writeCustomizeData keeps refusing.
								if (mCharacteristic == null) {
									Log.e(TAG, "Customize characteristic is not found");
									mDelegate.didFailToConnect(BleDevice.this);
									continue;
								}
								List<BluetoothGattDescriptor> mCharacteristicDescriptors = mCharacteristic
										.getDescriptors();
								for (BluetoothGattDescriptor descriptor : mCharacteristicDescriptors) {
									descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
								}
								// Set to enabled for
								// notifications
								mBluetoothGatt.setCharacteristicNotification(mCharacteristic, true);
								// With no descriptors to write, setup ends here; setting
								// STATE_BONDED makes setState call didConnected.
								if (mCharacteristicDescriptors.isEmpty()) {
									setState(BleDeviceState.STATE_BONDED);
									sendCurrentTime();// Send current time immediately
								} else {
									// One write at a time: the other descriptors, the bonded state and the time follow in onDescriptorWrite
									mBluetoothGatt.writeDescriptor(mCharacteristicDescriptors.get(0));
								}
							}
						}
					} else {
						// Discovery failed, so the delegate is told and nothing is set up.
						mDelegate.didFailToConnect(BleDevice.this);
					}
				}
			});
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
				final int status) {
			// Only non-empty values of the customize characteristic are parsed; analyzeData reads
			// data[0] without checking the length.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (status == BluetoothGatt.GATT_SUCCESS) {
						if (characteristic.getUuid().equals(CUSTOMIZE_CHARACTERISTIC_UUID)) {

							byte[] value = characteristic.getValue();
							if (value.length > 0) {
								analyzeData(value);
							}
						}
					}
				}
			});
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
			// A successful write made while still BONDING moves the state to bonded.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (status == BluetoothGatt.GATT_SUCCESS) {
						if (getState() == BleDeviceState.STATE_BONDING) {
							setState(BleDeviceState.STATE_BONDED);
						}
					}
				}
			});
		}

		@Override
		public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
			// Walks the descriptors in list order. With two descriptors, the write of index 0
			// leads here with next = 1, so that one is written; its callback gives next = 2 =
			// size, which ends the chain.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					List<BluetoothGattDescriptor> descriptors = descriptor.getCharacteristic().getDescriptors();
					int next = descriptors.indexOf(descriptor) + 1;
					if (next < descriptors.size()) {
						gatt.writeDescriptor(descriptors.get(next));
					} else if (getState() == BleDeviceState.STATE_BONDING) {
						setState(BleDeviceState.STATE_BONDED);
						sendCurrentTime();// Send current time once the descriptors are written
					}
				}
			});
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
			// Unlike the other callbacks, the UUID check and the value read happen on the
			// Bluetooth thread and only analyzeData is posted.
			if (characteristic.getUuid().equals(CUSTOMIZE_CHARACTERISTIC_UUID)) {

				final byte[] value = characteristic.getValue();
				if (value.length > 0) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							analyzeData(value);
						}
					});
				}
			}
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, final int status) {
			// A new reading is stored first, so handleRSSIReading sees it; lost-signal handling
			// runs only once bonded.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (status == BluetoothGatt.GATT_SUCCESS) {
						rssiLevel = rssi;
						Log.d(TAG, "rssi:" + rssi);
						if (isBonded()) {
							handleRSSIReading();
						}
					}
				}
			});
		}
	};
	


	
	/****************************************************************/
	public BleDevice(){

	}

	/**
	 * The delegate is still null here, so the initial setState fires no callbacks.
	 */
	public BleDevice(BluetoothDevice device, int rssiLevel, String uuid, Handler mHandler) {
		this.device = device;
		this.rssiLevel = rssiLevel;
		this.mHandler = mHandler;
		this.name = device.getName();
		this.uniqueID = uuid;
		this.setState(BleDeviceState.STATE_UNINITIALIZED);
	}
	

	/**
	 * Used only to time serialize and deSerialization in the logs; not transient, so they are
	 * serialized too.
	 */
	long startTime = 0;
	long endTime = 0;

	/**
	 * 以媒體精簡手法序列物件為字串。
	 * @return 序列物件之字串表達。
	 * @throws IOException
	 */
	public String serialize() throws IOException {
		// Java serialization writes every non-transient instance field, such as uniqueID, name,
		// rssiLevel, state and the flags.
		startTime = System.currentTimeMillis();
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

		objectOutputStream.writeObject(this);

		// ISO-8859-1 maps each byte 0-255 to one char, so the binary stream fits in a String and
		// can be rebuilt byte for byte; URL-encoding then makes it plain text.
		String serStr = byteArrayOutputStream.toString("ISO-8859-1");

		serStr = URLEncoder.encode(serStr, "UTF-8");

		objectOutputStream.close();
		byteArrayOutputStream.close();
		Log.d("serial", "serialize str =" + serStr);
		endTime = System.currentTimeMillis();
		Log.d("serial", "duration:" + (endTime - startTime));
		return serStr;
	}

	/**
	 * 以媒體精簡手法逆序列群組字串為物件。
	 * @param str
	 * @return 群組字串精簡序列之物件。
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public BleDevice deSerialization(String str) throws IOException, ClassNotFoundException {
		startTime = System.currentTimeMillis();
		// Reverses serialize: URL-decode, back to bytes through ISO-8859-1, then read the object.
		String redStr = URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
		ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
		// Returns a new object and leaves this one unchanged apart from the timing fields; its
		// transient fields, including mHandler and the callback, come back null.
		BleDevice device = (BleDevice) objectInputStream.readObject();
		objectInputStream.close();
		byteArrayInputStream.close();
		endTime = System.currentTimeMillis();
		Log.d("serial", "duration:" + (endTime - startTime));
		return device;

	}

	/**
	 * Another BleDevice matches on uniqueID alone; any other object falls back to Object.equals.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result;
		if (o instanceof BleDevice) {
			BleDevice that = (BleDevice) o;
			result = this.uniqueID.equals(that.uniqueID);
		} else {
			result = super.equals(o);
		}
		return result;
	}

	public BleDeviceState getState() {
		return state;
	}

	public void setState(BleDeviceState state) {
		// For BONDED, isBonded holds once the state is stored, so didConnected fires. DISCONNECTED
		// fires didDisconnected, and didUpdateData follows every change. Each call is skipped
		// while no delegate is set.
		Log.d(TAG, "Set state of " + name + " to " + state);
		this.state = state;
		switch (state) {
		case STATE_BONDED:
			if (this.isBonded()) {
				if(mDelegate != null){
					mDelegate.didConnected(this);
				}
			}
			break;
		case STATE_DISCONNECTED:

			if(mDelegate != null){
				mDelegate.didDisconnected(this);
			}
			
			break;
		default:
			break;
		}

		if(mDelegate != null){
			mDelegate.didUpdateData(this);
		}
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	/**
	 * Refills the name from the new device only if none is known yet, which helps a deserialized
	 * copy.
	 */
	public void setDevice(BluetoothDevice newDevice) {
		this.device = newDevice;
		if (name == null || name.equals("")) {
			this.name = device.getName();
		}
	}

	/**
	 * 生產當前日期時間的字串表達，並送過請求，以便使訊號裝置同步裝置時間。
	 * @return 寫入結果字串，若為 Success 為執行成功;
	 * 反之為失敗原因。 
	 */	
	public String sendCurrentTime() {
		// Builds an 8-byte frame, "AA" plus six hex fields plus "00", and sends it through
		// writeCustomizeData.
		String result = "";
		StringBuilder builder = new StringBuilder();
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		// year % 100 keeps the year below 100 so it fits one byte; Calendar.MONTH is zero-based,
		// hence the +1 below.
		year = year % 100;
		int month = rightNow.get(Calendar.MONTH); 
		month = month + 1;
		int day_of_month = rightNow.get(Calendar.DAY_OF_MONTH);
		int hour = rightNow.get(Calendar.HOUR_OF_DAY);
		int minute = rightNow.get(Calendar.MINUTE);
		int second = rightNow.get(Calendar.SECOND);

		String byte1, byte2, byte3, byte4, byte5, byte6;
		// Pads values below 16 to two hex digits. For example, hour 9 becomes "09", minute 45
		// becomes "2d" and second 5 becomes "05", so each field is one byte.
		if (Integer.toHexString(year).length() == 1) {
			byte1 = "0" + Integer.toHexString(year);
		} else {
			byte1 = Integer.toHexString(year);
		}
		if (Integer.toHexString(month).length() == 1) {
			byte2 = "0" + Integer.toHexString(month);
		} else {
			byte2 = Integer.toHexString(month);
		}
		if (Integer.toHexString(day_of_month).length() == 1) {
			byte3 = "0" + Integer.toHexString(day_of_month);
		} else {
			byte3 = Integer.toHexString(day_of_month);
		}

		if (Integer.toHexString(hour).length() == 1) {
			byte4 = "0" + Integer.toHexString(hour);
		} else {
			byte4 = Integer.toHexString(hour);
		}
		if (Integer.toHexString(minute).length() == 1) {
			byte5 = "0" + Integer.toHexString(minute);
		} else {
			byte5 = Integer.toHexString(minute);
		}
		if (Integer.toHexString(second).length() == 1) {
			byte6 = "0" + Integer.toHexString(second);
		} else {
			byte6 = Integer.toHexString(second);
		}
		builder.append("AA").append(byte1).append(byte2).append(byte3).append(byte4).append(byte5).append(byte6)
				.append("00");
		Log.d(TAG, "current time:" + builder.toString().toUpperCase());
		// Upper-cased before Util.hexStringToByte, as every caller here does.
		byte[] bytes = Util.hexStringToByte(builder.toString().toUpperCase());
		result = writeCustomizeData(bytes);
		return result;
	}

	/**
	 * 送過當前訊號裝置電池容量值的請求。
	 * @return 寫入結果字串，若為 Success 為執行成功;
	 * 反之為失敗原因。 
	 */	
	public String requestCurrentBattery() {
		String result = "";
		// A fixed 16-digit, 8-byte frame; replies whose first byte is 0xFF are read as battery
		// levels in analyzeData.
		String str = "FF00000000000000";
		byte[] bytes = Util.hexStringToByte(str);
		result = writeCustomizeData(bytes);
		return result;
	}

	
	/**
	 * 送過當前訊號裝置蒐集運動數據的設定請求。
	 * @param dayIndex -- 日期天數的索引值，有效值為0~7;
	 * 若設定為0，則使用 startIndex 與 count。
	 * @param startIndex -- 日索引值，有效值為0~7。
	 * @param count -- 小時索引值，有效值為0~23。
	 * @return 寫入結果字串，若為 Success 為執行成功;
	 * 反之為失敗原因。 
	 */	
	public String requestDetailInformation(int dayIndex, int startIndex, int count) {
		String result = "";
		isReceivingData = true;
		String str = "";
		// dayIndex is clamped to 0-7, so 9 becomes 7 and -1 becomes 0.
		if (dayIndex < 0) {
			dayIndex = 0;
		}
		if (dayIndex > 7) {
			dayIndex = 7;
		}
		// A non-zero day ignores the other arguments; dayIndex 3 gives "55030000".
		str = "55" + String.format("%02x", dayIndex) + "0000";
		// Day 0 uses the clamped start and count: startIndex 2 with count 30 becomes count 23 and
		// gives "55000217".
		if (dayIndex == 0) {
			if (startIndex < 0) {
				startIndex = 0;
			}
			if (startIndex > 7) {
				startIndex = 7;
			}
			if (count < 0) {
				count = 0;
			}
			if (count > 23) {
				count = 23;
			}
			str = "55" + String.format("%02x", dayIndex) + String.format("%02x", startIndex) + String.format("%02x", count);
		}
		Log.d(TAG, "request detail:" + str.toUpperCase());
		byte[] bytes = Util.hexStringToByte(str.toUpperCase());
		
		// Cancels any earlier wait so only one 5 s timer runs per request; it is armed before the
		// write, even if the write then fails.
		if(noResponseTimer != null){
			noResponseTimer.cancel();
			noResponseTimer = null;
		}
		if(noResponseTimerTask != null){
			noResponseTimerTask.cancel();
			noResponseTimerTask = null;
		}
		noResponseTimer = new Timer();
		noResponseTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread, not mHandler.
				isReceivingData = false;
				mDelegate.getResponseTimeout(BleDevice.this);
			}
		};
		
		noResponseTimer.schedule(noResponseTimerTask, NO_RESPONSE_TIMEOUT);
		
		result = writeCustomizeData(bytes);
		return result;
	}


	/**
	 * 送過當前訊號裝置儲存統計結果的設定請求。
	 * @param type -- 儲存設定，值為FF or 00 （十六進位格式）。
	 * 若設定為IN，則為FF;若設定為OUT，則為00。
	 * @return 寫入結果字串，若為 Success 為執行成功;
	 * 反之為失敗原因。 
	 */	
	public String requestStorageInfomation(StorageType type) {
		String result = "";
		// "11FF" is the default, so a StorageType other than IN or OUT is sent as IN.
		String str = "11FF";
		if (type.equals(StorageType.IN)) {// FF
			str = "11FF";
		} else if (type.equals(StorageType.OUT)) {// 00
			str = "1100";
		}
		Log.d(TAG, "request storage:" + str.toUpperCase());
		byte[] bytes = Util.hexStringToByte(str.toUpperCase());
		result = writeCustomizeData(bytes);
		return result;
	}


	/**
	 * 送過訊號裝置智慧狀態的設定請求。
	 * @param isOn -- 判別是否為開啟訊號裝置狀態，若是，則為true; 
	 * 反之為false。
	 * @param startTime -- 開始時間值。
	 * @param stopTime -- 結束時間值。
	 * @return 寫入結果字串，若為 Success 為執行成功;
	 * 反之為失敗原因。 
	 */	
	public String requestIntelligenceState(boolean isOn, Date startTime, Date stopTime) {
		String result = "";
		StringBuffer buffer = new StringBuffer();
		buffer.append("22");
		// On: "22", "FF", then start and stop hour, minute and second as hex, 8 bytes in all. A
		// start of 08:30:00 adds "081e00". Only the time of day from each Date is used. Off sends
		// "22" followed by seven zero bytes.
		if (isOn) {
			buffer.append("FF");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startTime);
			int startHour = calendar.get(Calendar.HOUR_OF_DAY);
			int startMin = calendar.get(Calendar.MINUTE);
			int startSec = calendar.get(Calendar.SECOND);
			calendar.setTime(stopTime);
			int stopHour = calendar.get(Calendar.HOUR_OF_DAY);
			int stopMin = calendar.get(Calendar.MINUTE);
			int stopSec = calendar.get(Calendar.SECOND);
			buffer.append(String.format("%02x", startHour)).append(String.format("%02x", startMin))
					.append(String.format("%02x", startSec)).append(String.format("%02x", stopHour))
					.append(String.format("%02x", stopMin)).append(String.format("%02x", stopSec));
		} else {
			buffer.append("00000000000000");
		}

		byte[] bytes = Util.hexStringToByte(buffer.toString().toUpperCase());
		result = writeCustomizeData(bytes);
		return result;
	}

	private String writeCustomizeData(byte[] bytes) {
		String result = "";
		// Writes only in STATE_BONDED; BONDING and every other state return a message instead of
		// sending.
		if (getState().equals(BleDeviceState.STATE_BONDED)) {
			if (mCharacteristic != null) {
				Log.d(TAG, "writing customize data");
				// Written without response; "Success" means writeCharacteristic started the write,
				// not that the device accepted it.
				mCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
				mCharacteristic.setValue(bytes);
				if (mBluetoothGatt != null) {
					if (mBluetoothGatt.writeCharacteristic(mCharacteristic)) {
						result = "Success";
					} else {
						Log.e(TAG, "Characteristic write was not started.");
						result = "Characteristic write was not started.";
					}
				} else {
					Log.e(TAG, "BluetoothGatt has not been started.");
					result = "BluetoothGatt has not been started.";
				}
			} else {
				Log.e(TAG, "Characteristic has not been found.");
				result = "Characteristic has not been found.";
			}
		} else if (getState().equals(BleDeviceState.STATE_BONDING)) {
			Log.e(TAG, "BLE device is still bonding");
			result = "BLE device is still bonding";
		} else {
			Log.e(TAG, "Unknown error");
			result = "Unknown error";
		}
		return result;
	}

	/**
	 * 執行由藍牙裝置連線設定請求至尋找到的裝置之動作。
	 * @param context
	 * @param delegate
	 */
	public void didConnect(final Context context, BleDeviceDelegate delegate) {
		// autoConnect is false. The delegate and context are stored so reConnect can call
		// didConnect again with them.
		mBluetoothGatt = device.connectGatt(context, false, mGattCallback);//
												//autoconnect=false
		mDelegate = delegate;
		this.mContext = context;
		if(connectionTimeoutTimer != null){
			connectionTimeoutTimer.cancel();
			connectionTimeoutTimer = null;
		}
		connectionTimeoutTimer = new Timer();
		TimerTask connectionTimeoutTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread after 4 s. Until onConnectionStateChange sets BONDING,
				// isConnected is false, so the teardown is posted to mHandler.
				if(!isConnected()){
					Log.e(TAG, "Disconnect-----4:" + Thread.currentThread());
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							didDisconnect();
						}
					});
					
				}
			}
		};
		connectionTimeoutTimer.schedule(connectionTimeoutTimerTask, CONNECTIONTIMEOUT);
	}

	public void didDisconnect() {
		// Already DISCONNECTED: the state change and timers were handled on an earlier pass, so
		// this only closes any remaining gatt and schedules a reconnect.
		if (getState() == BleDeviceState.STATE_DISCONNECTED) {
			Log.e(TAG, "Already do disconnect");
			if (mBluetoothGatt != null) {
				mBluetoothGatt.disconnect();
				mBluetoothGatt.close();
				mBluetoothGatt = null;
			}
			reConnect();
		} else {
			// Set first, so the delegate hears didDisconnected before the link resources are
			// released.
			setState(BleDeviceState.STATE_DISCONNECTED);
			
			if (lostTimer != null) {
				lostTimer.cancel();
				lostTimer = null;
			}
			if (lostTimerTask != null) {
				lostTimerTask.cancel();
				lostTimer = null;
			}
			if (mBluetoothGatt != null) {
				// Set before disconnect so the later disconnected callback can tell that this
				// method caused it.
				userDisconnectedFlag = true;
				mBluetoothGatt.disconnect();
				if (mBluetoothGatt != null) {
					mBluetoothGatt.close();
				}
				mBluetoothGatt = null;
			}
			// Cleared so writeCustomizeData reports the characteristic as missing until discovery
			// runs again.
			mCharacteristic = null;
			if (connectionTimeoutTimer != null) {
				connectionTimeoutTimer.cancel();
				connectionTimeoutTimer = null;
			}
			
			reConnect();
		}
	}

	private void reConnect() {
		// Interrupting a pending thread makes its sleep throw, so a reconnect still waiting is
		// dropped in favour of the new one. If a connect then fails, the 4 s timeout leads back
		// here and the cycle repeats about every 5 s.
		if (isReconnect) {
			if (reconnectThread != null) {
				reconnectThread.interrupt();
				reconnectThread = null;
			}
			reconnectThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							didConnect(mContext, mDelegate);
						}
					});
				}
			});
			reconnectThread.start();
		}
	}

	/**
	 * A reading of 0 means none is held yet or the lost timer has cleared it, so another read is
	 * requested. Any other value restarts the lost timer and notifies the delegate.
	 */
	private void handleRSSIReading() {
		if (this.rssiLevel == 0) {
			if (mBluetoothGatt != null) {
				mBluetoothGatt.readRemoteRssi();
			}
		} else {
			checkLost();
			mDelegate.didUpdateData(this);
		}
	}

	private void checkLost() {
		if (lostTimer != null) {
			lostTimer.cancel();
			lostTimer = null;
		}
		if (lostTimerTask != null) {
			lostTimerTask.cancel();
			lostTimerTask = null;
		}
		// The earlier timer is cancelled first, so each new reading pushes the reset back.
		lostTimer = new Timer();
		lostStart = System.currentTimeMillis();
		lostTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Elapsed time is measured from lostStart; when the delay has fully passed,
				// rssiLevel drops to 0 on the Timer thread without notifying the delegate.
				if (System.currentTimeMillis() - lostStart >= lostDuration) {
					Log.w(TAG, "over timer");
					rssiLevel = 0;
				}
			}
		};
		if (isConnected()) {
			lostDuration = 5 * 1000;
			lostTimer.schedule(lostTimerTask, lostDuration);
		} else {
			lostDuration = 60 * 1000;
			lostTimer.schedule(lostTimerTask, lostDuration);
		}
	}


	public boolean isConnected() {
		// Any state other than UNINITIALIZED and DISCONNECTED counts, including BONDING.
		return (this.state != BleDeviceState.STATE_UNINITIALIZED && this.state != BleDeviceState.STATE_DISCONNECTED);
	}

	public boolean isBonded() {
		// Connected and past BONDING, so bonded.
		return (this.isConnected() && this.state != BleDeviceState.STATE_BONDING);
	}

	public void analyzeData(byte[] data) {
		// The first byte picks the frame type. For 0xFF, data[1] is a signed byte, so 0x64 gives a
		// battery level of 100.
		if(data[0] == (byte)0xFF){//Battery
			int battery = data[1];
			mDelegate.getResponseBattery(this, battery);
			
		}else if(data[0] == (byte)0x55){
			// A detail frame holds two 8-byte records and must be exactly 16 bytes long. Each
			// record is marker, period, half-hour, sport type (0x00 walk, 0xFF run, else unknown),
			// steps and calories.
			if(data.length == 16){
				if(isReceivingData){
				
					// Detail
					SportType type11 = SportType.UNKNOWN;
					int period = data[1];
					int period_half_hour = data[2];
					if(data[3] == 0x00){
						type11 = SportType.WALK;
					}else if(data[3] == (byte)0xFF){
						type11 = SportType.RUN;
					}
					byte[] steps11 = new byte[2];
					// The two bytes are stored in reverse order, data[5] then data[4], before
					// Util.byte2int; calories are handled the same way.
					steps11[0] = data[5];
					steps11[1] = data[4];
					byte[] cal11 = new byte[2];
					cal11[0] = data[7];
					cal11[1] = data[6];
					int stepsInt11 = Util.byte2int(steps11);
					int calInt11 = Util.byte2int(cal11);
					mDelegate.getResponseDetailInformation(this, period, period_half_hour, type11, stepsInt11, calInt11);

					// The second record is present only when byte 8 repeats the 0x55 marker. Each
					// such frame cancels the 5 s wait and restarts the 10 s finish timer.
					if(data[8] == (byte)0x55){
						// Detail
						SportType type22 = SportType.UNKNOWN;
						int period22 = data[9];
						int period_half_hour22 = data[10];
						if(data[11] == 0x00){
							type22 = SportType.WALK;
						}else if(data[11] == (byte)0xFF){
							type22 = SportType.RUN;
						}
						byte[] steps22 = new byte[2];
						steps22[0] = data[13];
						steps22[1] = data[12];

						byte[] cal22 = new byte[2];
						cal22[0] = data[15];
						cal22[1] = data[14];
						
						int stepsInt22 = Util.byte2int(steps22);
						int calInt22 = Util.byte2int(cal22);
						startCountFinishTimeout();
						mDelegate.getResponseDetailInformation(this, period22, period_half_hour22, type22, stepsInt22, calInt22);
					}
					
				}
			}else{
				Log.e(TAG, "The data format is error");
			}
		}else{
    		// Any other first byte just triggers a data refresh for the delegate.
    		mDelegate.didUpdateData(this);
    	}
	}
	
	private void startCountFinishTimeout(){
		// Cancels the 5 s no-response wait and any earlier finish timer, so the 10 s countdown
		// runs from the latest frame.
		if(noResponseTimer != null){
			noResponseTimer.cancel();
			noResponseTimer = null;
		}
		if(noResponseTimerTask != null){
			noResponseTimerTask.cancel();
			noResponseTimerTask = null;
		}
		if(noResponseForFinishTimer != null){
			noResponseForFinishTimer.cancel();
			noResponseForFinishTimer = null;
		}
		if(noResponseForFinishTimerTask != null){
			noResponseForFinishTimerTask.cancel();
			noResponseForFinishTimerTask = null;
		}
		noResponseForFinishTimer = new Timer();
		noResponseForFinishTimerTask = new TimerTask() {
			@Override
			public void run() {
				// Fires on the Timer thread after 10 s without a new two-record frame; it stops
				// further detail parsing and reports the transfer as finished.
				isReceivingData = false;
				mDelegate.getResponseFinishedTimeout(BleDevice.this);
			}
		};
		noResponseForFinishTimer.schedule(noResponseForFinishTimerTask, NO_RESPONSE_FOR_FINISH_TIMEOUT);
	}

}
