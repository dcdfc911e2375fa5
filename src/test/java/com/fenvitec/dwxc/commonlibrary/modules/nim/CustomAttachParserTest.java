/*
 * Checks how the custom attachment parser turns a message's JSON, a numeric type plus a data
 * object, into a card. Each known type gives its own card class, and packing a card with
 * toJson(false) then parsing the result again keeps its fields. An unknown type gives a default
 * card holding the raw data, and text that is not JSON gives null.
 */
package com.fenvitec.dwxc.commonlibrary.modules.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.CustomAttachParser;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.CustomAttachmentType;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.DefaultCustomAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.LogisticsAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.ProductAttachment;
import com.fenvitec.dwxc.commonlibrary.modules.nim.extension.SendItemAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The custom message cards of the message centre and the customer-service chat: what the parser
 * makes of the JSON a message carries.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAttachParserTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own parser.
     */
    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void productCardKeepsItsFieldsThroughPackAndParse() {
        // The type is built from the CustomAttachmentType constant, so the JSON carries the same
        // number the parser dispatches on; the data's skuid is read back through getSkuID.
        String json = "{\"type\":" + CustomAttachmentType.Product
                + ",\"data\":{\"title\":\"有机番茄\",\"price\":\"12.80\",\"id\":\"7\",\"pic\":\"p.png\",\"skuid\":\"7-1\"}}";
        ProductAttachment card = (ProductAttachment) parser.parse(json);
        assertEquals("有机番茄", card.getCommodityBean().getTitle());
        assertEquals("7-1", card.getCommodityBean().getSkuID());

        // Round trip: the card packed by toJson(false) must parse back to the same type with the
        // same price.
        ProductAttachment again = (ProductAttachment) parser.parse(card.toJson(false));
        assertEquals("12.80", again.getCommodityBean().getPrice());
        assertEquals(CustomAttachmentType.Product, again.getType());
    }

    /** A product card sent to customer service keeps its store, which a tap on it opens. */
    @Test
    public void sentProductCardKeepsItsStoreThroughPackAndParse() {
        // storeId is sent as a JSON number, and after the round trip it must still read as the int
        // 201.
        String json = "{\"type\":" + CustomAttachmentType.SendItem
                + ",\"data\":{\"title\":\"有机番茄\",\"price\":\"12.80\",\"id\":\"7\",\"pic\":\"p.png\",\"skuid\":\"7-1\",\"storeId\":201}}";
        SendItemAttachment card = (SendItemAttachment) parser.parse(json);
        SendItemAttachment again = (SendItemAttachment) parser.parse(card.toJson(false));
        assertEquals(201, again.getCommodityBean().getStoreId());
    }

    @Test
    public void logisticsNoticeCarriesTheOrderId() {
        // An empty pic does not stop the card from parsing, and the id stays the string "1001".
        String json = "{\"type\":" + CustomAttachmentType.Logistics
                + ",\"data\":{\"title\":\"已发货\",\"content\":\"您的订单已发货\",\"id\":\"1001\",\"pic\":\"\",\"companyName\":\"顺丰\"}}";
        MsgAttachment attachment = parser.parse(json);
        assertTrue(attachment instanceof LogisticsAttachment);
        assertEquals("1001", ((LogisticsAttachment) attachment).getLogistics().getId());
    }

    @Test
    public void unknownTypeFallsBackToTheDefaultCard() {
        // Type 99 matches no known card, so the data object is kept as its compact JSON text.
        MsgAttachment attachment = parser.parse("{\"type\":99,\"data\":{\"a\":1}}");
        assertTrue(attachment instanceof DefaultCustomAttachment);
        assertEquals("{\"a\":1}", ((DefaultCustomAttachment) attachment).getContent());
    }

    @Test
    public void textThatIsNoJsonGivesNoCard() {
        // Malformed input yields null, not an exception.
        assertNull(parser.parse("not json"));
    }
}
