/*
 * Checks that JSON response envelopes parse through JsonUtils: a success envelope whose data is a
 * paged list of strings, read through a Gson TypeToken so the nested generic types are kept, and
 * an error envelope holding only code and msg, read as MessageInfo.
 */
package tv.torridex.recruit.bean;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import tv.torridex.recruit.common.util.JsonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SingleResultTest {

    @Test
    public void envelopeWithPagedListParses() {
        String json = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"totalItems\":3,\"pageNumber\":2,"
                + "\"nextPageAvailable\":false,\"items\":[\"a\",\"b\",\"c\"]}}";
        // The anonymous TypeToken subclass captures the full generic type; a plain class literal
        // would lose the String element type of the items.
        SingleResult<ListItemsResult<String>> result = JsonUtils.parseObject(json,
                new TypeToken<SingleResult<ListItemsResult<String>>>() {}.getType());
        assertEquals(0, result.getCode());
        assertEquals("ok", result.getMsg());
        List<String> items = result.getData().getItems();
        assertEquals(3, items.size());
        assertEquals("c", items.get(2));
        assertFalse(result.getData().isNextPageAvailable());
    }

    @Test
    public void errorEnvelopeKeepsCodeAndMessage() {
        MessageInfo info = JsonUtils.parseObject("{\"code\":401,\"msg\":\"expired\"}", MessageInfo.class);
        assertEquals(401, info.getCode());
        assertEquals("expired", info.getMsg());
    }
}
