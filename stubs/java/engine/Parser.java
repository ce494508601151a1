// Engine stand-in: the code parser's resources (.dcpres specifications and their maps) and the MRZ parsing done with them.
package engine;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.talreren.dcp.dataclass.Field;
import com.talreren.dcp.dataclass.Results;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The specifications appended so far, by name. A specification text has "map=FILE", "lines=L1,L2,..."
 * and one line per field: "name line start length [checks=line:from-to,...] [mapped] [names]". A field
 * with checks is a check digit over those spans (ICAO 9303 7-3-1 weights; "to" excluded); a mapped field
 * is looked up in the map (lines "CODE Name"); a names field splits at "<<" into primary and secondary
 * identifiers.
 */
public final class Parser {
    private static final Map<String, Spec> specs = new ConcurrentHashMap<>();

    private Parser() {
    }

    private static final class FieldSpec {
        String name;
        int line, start, length;
        final List<int[]> checks = new ArrayList<>();
        boolean mapped, names;
    }

    private static final class Spec {
        String name, mapName;
        int[] lines = new int[0];
        final List<FieldSpec> fields = new ArrayList<>();
        final Map<String, String> map = new HashMap<>();
    }

    private static Spec read(String text) {
        Spec spec = new Spec();
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("map=")) {
                spec.mapName = line.substring(4);
            } else if (line.startsWith("lines=")) {
                String[] lengths = line.substring(6).split(",");
                spec.lines = new int[lengths.length];
                for (int i = 0; i < lengths.length; i++) {
                    spec.lines[i] = Integer.parseInt(lengths[i].trim());
                }
            } else {
                String[] t = line.split("\\s+");
                FieldSpec field = new FieldSpec();
                field.name = t[0];
                field.line = Integer.parseInt(t[1]);
                field.start = Integer.parseInt(t[2]);
                field.length = Integer.parseInt(t[3]);
                for (int i = 4; i < t.length; i++) {
                    if (t[i].startsWith("checks=")) {
                        for (String span : t[i].substring(7).split(",")) {
                            String[] p = span.split("[:-]");
                            field.checks.add(new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])});
                        }
                    }
                    field.mapped |= t[i].equals("mapped");
                    field.names |= t[i].equals("names");
                }
                spec.fields.add(field);
            }
        }
        return spec;
    }

    /** The map file a specification names, or null when it names none. */
    public static String mapName(String specification, int length) {
        return read(specification.substring(0, length)).mapName;
    }

    /** Adds a specification under its resource name less ".dcpres", with the codes of its map. */
    public static void append(String resourceName, String specification, int length, String map, int mapLength) {
        Spec spec = read(specification.substring(0, length));
        spec.name = resourceName.endsWith(".dcpres") ? resourceName.substring(0, resourceName.length() - 7) : resourceName;
        for (String line : map.substring(0, mapLength).split("\n")) {
            int space = line.indexOf(' ');
            if (space > 0) {
                spec.map.put(line.substring(0, space), line.substring(space + 1).trim());
            }
        }
        specs.put(spec.name, spec);
    }

    public static Set<String> names() {
        return specs.keySet();
    }

    /**
     * Tries the named specifications in turn on every run of consecutive lines; the first whose line
     * count and lengths fit gives the parsed item (type 32), else null.
     */
    public static Item parse(List<String> lines, Collection<String> specNames) {
        for (String name : specNames) {
            Spec spec = specs.get(name);
            if (spec == null || spec.lines.length == 0) {
                continue;
            }
            for (int first = 0; first + spec.lines.length <= lines.size(); first++) {
                boolean fits = true;
                for (int k = 0; k < spec.lines.length; k++) {
                    fits &= lines.get(first + k).length() == spec.lines[k];
                }
                if (fits) {
                    return parse(spec, lines.subList(first, first + spec.lines.length));
                }
            }
        }
        return null;
    }

    private static Item parse(Spec spec, List<String> lines) {
        List<Field> fields = new ArrayList<>();
        for (FieldSpec f : spec.fields) {
            Field field = field(f.name, lines.get(f.line).substring(f.start, f.start + f.length));
            if (f.mapped) {
                String name = spec.map.get(field.value);
                field.mappingStatus = name != null ? "MS_SUCCEEDED" : "MS_FAILED";
                field.value = name != null ? name : field.value;
            }
            if (f.names) {
                int split = field.rawValue.indexOf("<<");
                field.childFields = split < 0 ? new Field[]{field("primaryIdentifier", field.rawValue)}
                        : new Field[]{field("primaryIdentifier", field.rawValue.substring(0, split)),
                        field("secondaryIdentifier", field.rawValue.substring(split + 2))};
            }
            // A check digit validates itself and the field its one span covers exactly.
            for (FieldSpec d : spec.fields) {
                if (d == f && !f.checks.isEmpty() || d.checks.size() == 1 && d.checks.get(0)[0] == f.line
                        && d.checks.get(0)[1] == f.start && d.checks.get(0)[2] == f.start + f.length) {
                    field.validationStatus = checks(lines, d) ? "VS_SUCCEEDED" : "VS_FAILED";
                }
            }
            fields.add(field);
        }
        Results results = new Results();
        results.resultInfo = fields.toArray(new Field[0]);
        Item item = new Item(32);
        item.specification = spec.name;
        item.json = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).disableHtmlEscaping().create().toJson(results);
        return item;
    }

    private static Field field(String name, String raw) {
        Field field = new Field();
        field.fieldName = name;
        field.rawValue = raw;
        field.value = raw.replace('<', ' ').trim();
        return field;
    }

    /** ICAO 9303 check digit: characters weighted 7, 3, 1 in turn, the sum modulo 10. */
    static boolean checks(List<String> lines, FieldSpec digit) {
        int sum = 0;
        int k = 0;
        for (int[] span : digit.checks) {
            for (int i = span[1]; i < span[2]; i++) {
                sum += value(lines.get(span[0]).charAt(i)) * new int[]{7, 3, 1}[k++ % 3];
            }
        }
        return sum % 10 == value(lines.get(digit.line).charAt(digit.start));
    }

    /** Digits are their value, A..Z are 10..35, the filler '<' is 0. */
    static int value(char c) {
        return c >= '0' && c <= '9' ? c - '0' : c >= 'A' && c <= 'Z' ? c - 'A' + 10 : 0;
    }
}
