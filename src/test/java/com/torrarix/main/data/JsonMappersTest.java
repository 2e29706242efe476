/*
 * Parses and writes the app's JSON types through LoganSquare's generated mappers, and calls each
 * type converter directly. The home list page shows how one wrapper object per item holds a
 * banner, a machine or an empty slot, and how JSON keys map to fields of other names. Round trips
 * check that converted fields are written back as the same integer codes. One test shows that
 * input which is not a JSON object parses to null rather than throwing.
 */
package com.torrarix.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.torrarix.main.data.enumerable.AppVersion;
import com.torrarix.main.data.enumerable.Machine;
import com.torrarix.main.data.enumerable.jsonpojo.IndexTimeLine;
import com.torrarix.main.hades.enumerable.ClawResultEntity;
import com.torrarix.main.hades.enumerable.LiveCommentBean;

import org.junit.Test;

import unnamed.ClawModeType;
import unnamed.ClawModeTypeEnumConverter;
import unnamed.IntToYesNoConverter;
import unnamed.LiveCommentTypeConverter;
import unnamed.MachineModel;
import unnamed.MachineTypeConverter;
import unnamed.MachineViewOperationConverter;
import unnamed.AppVersionTypeConverter;

/** The generated mappers and the type converters, through LoganSquare and Jackson. */
public class JsonMappersTest {

    @Test
    public void machineListPageParsesBannerMachineAndEmptyItems() throws Exception {
        // One page holds three items, one of each kind; the machine also carries an unknown extra
        // object, which the parse has to skip.
        String page = "{\"success\":1,\"nextKey\":\"4\",\"data\":["
                + "{\"banner\":{\"imgs\":[{\"bgUrl\":\"http://h/b.png\",\"clickAction\":\"http://h/e\"}],\"interval\":3000}},"
                + "{\"machine\":{\"roomId\":101,\"deviceId\":\"dev-101\",\"avatar\":\"http://h/m.png\","
                + "\"description\":\"Bear\",\"price\":20,\"usedCount\":3,\"timeout\":30,\"status\":2,\"extra\":{\"x\":[1]}}},"
                + "{\"emptyMachine\":{}}]}";
        IndexTimeLine timeLine = LoganSquare.parse(page, IndexTimeLine.class);

        assertEquals("4", timeLine.nextKey);
        assertEquals(3, timeLine.dataItems.size());
        // imgs and bgUrl in the JSON arrive as banners and backgroundUrl, so field names differ
        // from keys.
        assertEquals(3000, timeLine.dataItems.get(0).banner.interval);
        assertEquals("http://h/b.png", timeLine.dataItems.get(0).banner.banners.get(0).backgroundUrl);
        Machine machine = timeLine.dataItems.get(1).machine;
        assertEquals(101, machine.roomId);
        assertEquals("dev-101", machine.deviceId);
        assertEquals(20, machine.price);
        // Status code 2 is read through the status converter as IN_USE_OFFLINE.
        assertEquals(Machine.Status.IN_USE_OFFLINE, machine.status);
        // An empty object still yields a non-null emptyMachine, which marks the slot kind.
        assertTrue(timeLine.dataItems.get(2).emptyMachine != null);

        String written = LoganSquare.serialize(machine);
        // Writing turns the enum back into code 2, and parsing that output gives the same status
        // again.
        assertTrue(written, written.contains("\"status\":2"));
        assertEquals(Machine.Status.IN_USE_OFFLINE, LoganSquare.parse(written, Machine.class).status);
    }

    @Test
    public void inputThatIsNotAnObjectGivesNull() throws Exception {
        // A JSON array or a JSON null at the top level gives null instead of an exception.
        assertNull(LoganSquare.parse("[1,2]", Machine.class));
        assertNull(LoganSquare.parse("null", AppVersion.class));
    }

    @Test
    public void convertersMapTheirCodes() throws Exception {
        IntToYesNoConverter yesNo = new IntToYesNoConverter();
        assertTrue(yesNo.getFromInt(1));
        assertFalse(yesNo.getFromInt(0));
        // Only 1 reads as true; 0 and any other code such as 2 read as false.
        assertFalse(yesNo.getFromInt(2));
        assertEquals(1, yesNo.convertToInt(true));
        assertEquals(0, yesNo.convertToInt(false));

        LiveCommentTypeConverter comment = new LiveCommentTypeConverter();
        assertEquals(LiveCommentBean.LiveCommentType.TYPE_USER_BARRAGE, comment.getFromInt(3));
        // An unknown code such as 9 falls back to NONE instead of failing.
        assertEquals(LiveCommentBean.LiveCommentType.NONE, comment.getFromInt(9));
        assertEquals(2, comment.convertToInt(LiveCommentBean.LiveCommentType.TYPE_SYSTEM_AUDIENCE));

        MachineViewOperationConverter view = new MachineViewOperationConverter();
        assertEquals(MachineModel.VIEW_FRONT, view.getFromInt(0));
        assertEquals(MachineModel.VIEW_FRONT_REVERSE, view.getFromInt(1));
        assertEquals(1, view.convertToInt(MachineModel.VIEW_FRONT_REVERSE));

        ClawModeTypeEnumConverter mode = new ClawModeTypeEnumConverter();
        assertEquals(ClawModeType.PLAY_TOGETHER, mode.getFromInt(1));
        assertEquals(ClawModeType.STANDARD, mode.getFromInt(0));
        assertEquals(1, mode.convertToInt(ClawModeType.PLAY_TOGETHER));

        MachineTypeConverter status = new MachineTypeConverter();
        assertEquals(Machine.Status.FREE, status.getFromInt(0));
        // Codes need not be dense: 7 is OFFLINE, while 0 and 1 are FREE and IN_USE_ONLINE.
        assertEquals(Machine.Status.OFFLINE, status.getFromInt(7));
        assertEquals(1, status.convertToInt(Machine.Status.IN_USE_ONLINE));

        AppVersionTypeConverter level = new AppVersionTypeConverter();
        // Update levels use codes 50 for FORCE and 30 for NORMAL.
        assertEquals(AppVersion.UpdateLevel.FORCE, level.getFromInt(50));
        assertEquals(AppVersion.UpdateLevel.NORMAL, level.getFromInt(30));
        assertEquals(50, level.convertToInt(AppVersion.UpdateLevel.FORCE));
    }

    @Test
    public void clawResultReadsResultAndModeThroughConverters() throws Exception {
        // result 1 becomes succeed true and type 1 becomes PLAY_TOGETHER, through the yes/no and
        // mode converters.
        ClawResultEntity result = LoganSquare.parse(
                "{\"result\":1,\"type\":1,\"data\":{\"users\":[{\"uid\":\"7\",\"nickname\":\"Ann\"}]}}",
                ClawResultEntity.class);
        assertTrue(result.succeed);
        assertEquals(ClawModeType.PLAY_TOGETHER, result.modeType);
        assertEquals("Ann", result.data.users.get(0).nickname);
        String written = LoganSquare.serialize(result);
        // Serializing writes both converted fields back as their integer codes.
        assertTrue(written, written.contains("\"result\":1") && written.contains("\"type\":1"));
    }
}
