package v1;

import app.model.DeviceIdResult;
import app.model.MessageInfo;

/**
 * Reports the device and answers its id.
 */
public interface DeviceIdProvider {
    DeviceIdResult requestDeviceId(MessageInfo messageInfo) throws InterruptedException;
}
