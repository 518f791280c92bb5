// Stand-in for the ad SDK's touch signal reading (ad services are not rebuilt): the figures a
// resolved method returns, comma-separated in field order; missing ones stay unset.
package unnamed;

public final class SignalData {
    public Long x, y, z, w, v, primaryValue, secondaryValue;
    public long primaryFlag, secondaryFlag;

    public SignalData(String data) {
        Long[] values = new Long[9];
        String[] parts = data == null || data.isEmpty() ? new String[0] : data.split(",");
        for (int i = 0; i < parts.length && i < values.length; i++) {
            values[i] = Long.valueOf(parts[i].trim());
        }
        x = values[0];
        y = values[1];
        z = values[2];
        w = values[3];
        v = values[4];
        primaryValue = values[5];
        secondaryValue = values[6];
        primaryFlag = values[7] == null ? 0L : values[7];
        secondaryFlag = values[8] == null ? 0L : values[8];
    }
}
