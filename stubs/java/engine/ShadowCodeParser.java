// Engine stand-in: the natives of the code parser.
package engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talreren.dcp.CodeParser;
import com.talreren.dcp.CodeParserException;
import com.talreren.dcp.ParsedResultItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A parser's settings are its templates by name, each with the code specifications it tries, given as
 * {"Templates":[{"Name":..., "CodeSpecifications":[...]}]}. Parsing with the name "" tries every
 * specification appended. The bytes are the code's text, its lines separated by line breaks. Bad
 * settings throw CodeParserException from the native, as JNI may: -10005 for a missing file, -10030
 * for JSON it cannot read.
 */
@Implements(CodeParser.class)
public class ShadowCodeParser {
    @Implementation
    protected static void nativeAppendResourceBuffer(String resName, String resContent, int nContLen, String mapName, int nMapLen) {
        Parser.append(resName, resContent, nContLen, mapName, nMapLen);
    }

    @Implementation
    protected static String nativeGetMapNameBySpecification(String spec, int nCount) {
        return Parser.mapName(spec, nCount);
    }

    @Implementation
    protected long nativeCreateCodeParser() {
        return Records.put(new HashMap<String, List<String>>());
    }

    @Implementation
    protected long nativeDestroyCodeParser(long instance) {
        Records.release(instance);
        return 0;
    }

    @Implementation
    protected void nativeInitSettings(long instance, String settings) {
        Map<String, List<String>> templates = new HashMap<>();
        try {
            for (JsonElement template : JsonParser.parseString(settings).getAsJsonObject().getAsJsonArray("Templates")) {
                List<String> specs = new ArrayList<>();
                template.getAsJsonObject().getAsJsonArray("CodeSpecifications").forEach(spec -> specs.add(spec.getAsString()));
                templates.put(template.getAsJsonObject().get("Name").getAsString(), specs);
            }
        } catch (RuntimeException e) {
            throw ShadowCodeParser.<RuntimeException>raise(new CodeParserException(Router.ERR_JSON, "Failed to parse the JSON data."));
        }
        Map<String, List<String>> current = Records.get(instance);
        current.clear();
        current.putAll(templates);
    }

    @Implementation
    protected void nativeInitSettingsFromFile(long instance, String filePath) {
        try {
            nativeInitSettings(instance, new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw ShadowCodeParser.<RuntimeException>raise(new CodeParserException(Router.ERR_FILE_NOT_FOUND, "Can not find the file."));
        }
    }

    @Implementation
    protected void nativeResetSettings(long instance) {
        Records.<Map<String, List<String>>>get(instance).clear();
    }

    @Implementation
    protected ParsedResultItem nativeParse(long instance, byte[] bytes, String templateName) {
        List<String> lines = new ArrayList<>();
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\r?\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        List<String> specs = templateName == null || templateName.isEmpty() ? new ArrayList<>(Parser.names())
                : Records.<Map<String, List<String>>>get(instance).getOrDefault(templateName, new ArrayList<>());
        Item item = Parser.parse(lines, specs);
        return item == null ? null : Recognizer.wrap(ParsedResultItem.class, item);
    }

    /** Throws a checked exception undeclared, as a native method can. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T raise(Throwable e) throws T {
        throw (T) e;
    }
}
