#!/usr/bin/env python3
"""Build step: packages the SDK's resources with those of its aars into the apk that Robolectric loads.

Run by Maven (exec-maven-plugin, generate-sources) as
`python3 tools/resources.py <target dir> <android-all jar>`,
after maven-dependency-plugin has copied every aar into <target>/aar-files.
  0. each aar is unpacked into <target>/aars/<artifact>/;
  1. each aar's classes.jar (and libs/*.jar) goes into <target>/classes, where javac and kotlinc find it
     (with its .kotlin_module, which Kotlin needs to see top-level functions);
  2. each aar's res/ is copied to <target>/aar-res, less what Debian's aapt can't read against the
     API 29 framework-res.apk (resources for API 30 and up, <macro> resolved in place, android: attributes that API 29 lacks,
     `format` on an android: attr inside a declare-styleable, a percentage as a dimen, the <id> tag for <item type="id">);
  3. aapt runs once to learn which resources exist, then again with values/public.xml derived from
     the committed R.java so that those resources keep the ids it gives; the second run writes
     <target>/resources.ap_ and the R classes of the libraries (--extra-packages), compiled into
     <target>/classes; the android: attrs taken out of the libraries' styleables are put back into
     those R classes with the ids of the android-all jar;
  4. <target>/test-classes/com/android/tools/test_config.properties points Robolectric at the apk.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29
PACKAGE = "com.bravirex.metamap_sdk"
COMMITTED_R = "src/main/java/com/bravirex/metamap_sdk/R.java"
TYPES_WITHOUT_PUBLIC = {"styleable"}


def framework_names():
    out = subprocess.run(["aapt", "d", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    names = {}
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+):", out):
        names.setdefault(m.group(1), set()).add(m.group(2))
    return names


def api_of(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


REMOVED = {}  # declare-styleable name -> android: attrs that API 29 lacks, taken out for aapt


def sanitize(text, fw, macros):
    attrs = fw.get("attr", set())
    for block in re.finditer(r'<declare-styleable\s+name="(\w+)"(.*?)</declare-styleable>', text, flags=re.S):
        for a in re.findall(r'<attr\b[^>]*?name="android:(\w+)"', block.group(2)):
            if a not in attrs:
                REMOVED.setdefault(block.group(1), []).append(a)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def known(kind, name):
        return name in fw.get(kind, set())

    text = re.sub(r"<macro\b.*?(/>|</macro>)", "", text, flags=re.S)
    # <item name="android:x">...</item> with an attr that API 29 lacks
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: m.group(0) if m.group(1) in attrs else "", text, flags=re.S)
    # <attr name="android:x" .../> inside a declare-styleable
    def styleable_attr(m):
        if m.group(1) not in attrs:
            return ""
        return re.sub(r'\s+format="[^"]*"', "", m.group(0))
    text = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*?(/>|>.*?</attr>)', styleable_attr, text, flags=re.S)
    text = re.sub(r'<id\s+name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # android:x="..." attributes in layouts and drawables
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in attrs else "", text)
    # references to framework resources that API 29 lacks
    text = re.sub(r'<item\s+name="[^"]+"[^>]*>\s*[@?]android:(?:attr/)?(\w+)/?(\w*)\s*</item>',
                  lambda m: m.group(0) if _ref_known(m, fw) else "", text)
    return text


def _ref_known(m, fw):
    kind, name = (m.group(1), m.group(2)) if m.group(2) else ("attr", m.group(1))
    return name in fw.get(kind, set())


def read_macros(src):
    macros = {}
    for folder in os.listdir(src):
        for name in os.listdir(os.path.join(src, folder)) if folder.startswith("values") else []:
            with open(os.path.join(src, folder, name), encoding="utf-8") as f:
                for m in re.finditer(r'<macro\s+name="(\w+)"\s*>(.*?)</macro>', f.read(), flags=re.S):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def copy_res(src, dst, fw):
    macros = read_macros(src)
    for folder in sorted(os.listdir(src)):
        if api_of(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                with open(s, encoding="utf-8") as f:
                    text = f.read()
                with open(d, "w", encoding="utf-8") as f:
                    f.write(sanitize(text, fw, macros))
            else:
                shutil.copyfile(s, d)


def read_r(path):
    ids, kind = {}, None
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"class (\w+) \{", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
            if m and kind not in TYPES_WITHOUT_PUBLIC:
                ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def aapt(target, manifest, res_dirs, packages, r_dir, apk):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-F", apk, "-m", "-J", r_dir]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stderr)
        sys.exit("aapt failed")


# aapt (version 1) insists that attr is type 1, while R.java gives it another type id (ATTR_TYPE).
# The build pins attr at type 1 and afterwards swaps type 1 with ATTR_TYPE in the apk: in the
# table's type strings, type chunks and every reference, and in the compiled XML files.
ATTR_TYPE = None
RES_TABLE, RES_STRING_POOL, RES_TABLE_PACKAGE, RES_TABLE_TYPE_SPEC, RES_TABLE_TYPE = 0x2, 0x1, 0x200, 0x202, 0x201
RES_XML, RES_XML_RESOURCE_MAP, RES_XML_START_ELEMENT, RES_XML_CDATA = 0x3, 0x180, 0x102, 0x104
REFERENCE_TYPES = {0x01, 0x02, 0x07, 0x08}


def swap_id(value):
    if value >> 24 == 0x7f:
        t = (value >> 16) & 0xff
        if t in (1, ATTR_TYPE):
            return (value & 0xff00ffff) | ((ATTR_TYPE if t == 1 else 1) << 16)
    return value


def u16(b, o):
    return struct.unpack_from("<H", b, o)[0]


def u32(b, o):
    return struct.unpack_from("<I", b, o)[0]


def patch_u32(b, o):
    struct.pack_into("<I", b, o, swap_id(u32(b, o)))


def patch_value(b, o):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in REFERENCE_TYPES:
        patch_u32(b, o + 4)


def remap_table(b):
    pos = u16(b, 2)
    while pos < len(b):
        ctype, hsize, size = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if ctype == RES_TABLE_PACKAGE:
            type_strings = pos + u32(b, pos + 8 + 4 + 256)
            offsets = type_strings + u16(b, type_strings + 2)
            a, c = offsets + 0, offsets + 4 * (ATTR_TYPE - 1)
            b[a:a + 4], b[c:c + 4] = b[c:c + 4], b[a:a + 4]
            sub = pos + hsize
            while sub < pos + size:
                stype, shsize, ssize = u16(b, sub), u16(b, sub + 2), u32(b, sub + 4)
                if stype in (RES_TABLE_TYPE_SPEC, RES_TABLE_TYPE):
                    t = b[sub + 8]
                    b[sub + 8] = ATTR_TYPE if t == 1 else 1 if t == ATTR_TYPE else t
                if stype == RES_TABLE_TYPE:
                    count, start = u32(b, sub + 12), u32(b, sub + 16)
                    for i in range(count):
                        off = u32(b, sub + shsize + 4 * i)
                        if off == 0xFFFFFFFF:
                            continue
                        e = sub + start + off
                        esize, flags = u16(b, e), u16(b, e + 2)
                        if flags & 1:
                            patch_u32(b, e + 8)
                            for j in range(u32(b, e + 12)):
                                m = e + esize + 12 * j
                                patch_u32(b, m)
                                patch_value(b, m + 4)
                        else:
                            patch_value(b, e + esize)
                sub += ssize
        pos += size
    return b


def remap_xml(b):
    pos = u16(b, 2)
    while pos < len(b):
        ctype, hsize, size = u16(b, pos), u16(b, pos + 2), u32(b, pos + 4)
        if ctype == RES_XML_RESOURCE_MAP:
            for o in range(pos + hsize, pos + size, 4):
                patch_u32(b, o)
        elif ctype == RES_XML_START_ELEMENT:
            ext = pos + hsize
            start, asize, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                patch_value(b, ext + start + asize * i + 12)
        elif ctype == RES_XML_CDATA:
            patch_value(b, pos + hsize + 4)
        pos += size
    return b


def remap_apk(apk):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(tmp, "w") as dst:
        for info in src.infolist():
            data = src.read(info)
            if info.filename == "resources.arsc":
                data = bytes(remap_table(bytearray(data)))
            elif info.filename.endswith(".xml") and u16(data, 0) == RES_XML:
                data = bytes(remap_xml(bytearray(data)))
            dst.writestr(info, data)
    os.replace(tmp, apk)


def remap_r(folder):
    for root, _, names in os.walk(folder):
        for name in names:
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            text = re.sub(r"0x7f[0-9a-f]{6}", lambda m: f"0x{swap_id(int(m.group(0), 16)):08x}", text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def restore_styleables(folder, android_all):
    """Puts the android: attrs that were taken out for aapt back into the libraries' styleables, with
    the ids that the SDK that Robolectric runs gives them, so that the libraries' code finds them."""
    out = subprocess.run(["javap", "-cp", android_all, "-constants", "android.R$attr"],
                         capture_output=True, text=True).stdout
    framework = {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", out)}
    for root, _, names in os.walk(folder):
        for name in names:
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            for styleable, extra in REMOVED.items():
                m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
                if not m:
                    continue
                ids = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", m.group(1))]
                fields = {int(i): f for f, i in re.findall(r"public static final int %s_(\w+) = (\d+);" % styleable, text)}
                entries = [(v, fields[i]) for i, v in enumerate(ids)]
                entries += [(framework[a], "android_" + a) for a in dict.fromkeys(extra) if a in framework]
                entries.sort()
                text = text.replace(m.group(0), "public static final int[] %s = { %s };" % (
                    styleable, ", ".join(f"0x{v:08x}" for v, _ in entries)))
                text = re.sub(r"\n\s*public static final int %s_\w+ = \d+;" % styleable, "", text)
                decl = "".join(f"\n        public static final int {styleable}_{f} = {i};" for i, (_, f) in enumerate(entries))
                text = text.replace("public static final int[] %s = {" % styleable, decl.lstrip() + "\n        public static final int[] %s = {" % styleable, 1)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def newest(*paths):
    times = [0.0]
    for p in paths:
        for root, _, names in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            times += [os.path.getmtime(os.path.join(root, n)) for n in names if os.path.exists(os.path.join(root, n))]
    return max(times)


def main():
    target = sys.argv[1] if len(sys.argv) > 1 else "target"
    stamp = os.path.join(target, "resources.stamp")
    inputs = ("src/main/res", "src/main/AndroidManifest.xml", COMMITTED_R, __file__, os.path.join(target, "aar-files"))
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(*inputs) \
            and os.path.isdir(os.path.join(target, "classes", "androidx")):
        return
    aars = os.path.join(target, "aars")
    files = os.path.join(target, "aar-files")
    shutil.rmtree(aars, ignore_errors=True)
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        with zipfile.ZipFile(os.path.join(files, name)) as z:
            z.extractall(os.path.join(aars, name[:-len(".aar")]))
    fw = framework_names()
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    own_res = os.path.join(target, "res")
    shutil.rmtree(own_res, ignore_errors=True)
    if os.path.isdir("src/main/res"):
        shutil.copytree("src/main/res", own_res)
    else:
        os.makedirs(own_res)
    res_dirs.append(own_res)
    aar_res = os.path.join(target, "aar-res")
    shutil.rmtree(aar_res, ignore_errors=True)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(aars, name)
        jars = [os.path.join(d, "classes.jar")]
        if os.path.isdir(os.path.join(d, "libs")):
            jars += [os.path.join(d, "libs", j) for j in os.listdir(os.path.join(d, "libs"))]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                           if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            m = re.search(r'package="([\w.]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            copy_res(os.path.join(d, "res"), os.path.join(aar_res, name), fw)
            res_dirs.append(os.path.join(aar_res, name))

    # As a host app's manifest merger does: ${applicationId} becomes the app's package (here this one).
    source = open("src/main/AndroidManifest.xml", encoding="utf-8").read()
    manifest = os.path.join(target, "AndroidManifest.xml")
    with open(manifest, "w", encoding="utf-8") as f:
        f.write(source.replace("${applicationId}", re.search(r'package="([\w.]+)"', source).group(1)))
    apk = os.path.join(target, "resources.ap_")
    probe = os.path.join(target, "r-probe")
    aapt(target, manifest, res_dirs, [], probe, apk)
    present = read_r(os.path.join(probe, *PACKAGE.split("."), "R.java"))
    wanted = read_r(COMMITTED_R)
    global ATTR_TYPE
    ATTR_TYPE = (next(v for (k, _), v in wanted.items() if k == "attr") >> 16) & 0xff
    os.makedirs(os.path.join(own_res, "values"), exist_ok=True)
    with open(os.path.join(own_res, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for (kind, name), value in sorted(wanted.items(), key=lambda e: e[1]):
            if (kind, name) in present:
                f.write(f'  <public type="{kind}" name="{name}" id="0x{swap_id(value):08x}"/>\n')
                if kind == "id":  # ids made by @+id in a library layout count only once declared here
                    f.write(f'  <item type="id" name="{name}"/>\n')
        f.write("</resources>\n")

    r_out = os.path.join(target, "r-all")
    aapt(target, manifest, res_dirs, packages, r_out, apk)
    remap_apk(apk)
    remap_r(r_out)
    restore_styleables(r_out, sys.argv[2])
    got = read_r(os.path.join(r_out, *PACKAGE.split("."), "R.java"))
    wrong = [f"{k}/{n}" for (k, n), v in wanted.items() if (k, n) in got and got[(k, n)] != v]
    if wrong:
        sys.exit("resources compiled to ids other than R.java gives: " + ", ".join(wrong[:20]))
    generated = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    shutil.copytree(r_out, generated)
    os.remove(os.path.join(generated, *PACKAGE.split("."), "R.java"))
    sources = [os.path.join(root, n) for root, _, names in os.walk(generated) for n in names]
    subprocess.run(["javac", "-nowarn", "-d", classes] + sources, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_resource_apk={os.path.abspath(apk)}\n")
        f.write(f"android_merged_manifest={os.path.abspath(manifest)}\n")
        f.write(f"android_custom_package={PACKAGE}\n")
    open(stamp, "w").close()


if __name__ == "__main__":
    main()
