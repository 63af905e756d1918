package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;

import com.xiaomi.xmpush.thrift.d;

import java.util.Set;

/**
 * 蓝牙信息
 */
public class BluetoothInfoCollector extends BaseInfoCollector {

    public BluetoothInfoCollector(Context context, int userId) {
        super(context, userId);
    }

    @Override
    public int getTypeCode() {
        return 0x6;
    }

    @Override
    public d getCategory() {
        return d.Bluetooth;
    }

    @Override
    protected boolean checkBluetoothPermission() {
        return mContext.getPackageManager().checkPermission("android.permission.BLUETOOTH", mContext.getPackageName()) == 0;
    }

    @Override
    public String collectBondedDevices() {
        StringBuilder devices = new StringBuilder();

        try {
            Set<BluetoothDevice> devicesSet = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            if (!CollectionUtils.isEmpty(devicesSet)) {
                int count = 0;
                for (BluetoothDevice bluetoothDevice : devicesSet) {
                    if (count > 10) {
                        break;
                    }

                    if (devices.length() > 0) {
                        devices.append(";");
                    }
                    devices.append(bluetoothDevice.getName());
                    devices.append(",");
                    devices.append(bluetoothDevice.getAddress());
                    devices.append(",");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        devices.append(bluetoothDevice.getType());
                    }
                    count++;
                }
            }
        } catch (Throwable e) {
        }

        return devices.toString();
    }
}
