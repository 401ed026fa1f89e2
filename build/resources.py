#!/usr/bin/env python3
"""Compiles src/main/res, the manifest and the AARs' res/ folders into one resource apk with Debian's aapt.

usage: resources.py BASEDIR BUILD_DIR MAIN_SOURCES TEST_CLASSES

- The ids of R.java stay: res/values/public.xml pins them; entries whose resource res/ doesn't define are
  left out of the copy that aapt reads (aapt stops on a public symbol that is not defined).
- The AARs' resources are linked into the same package; what Debian's framework-res.apk (API 29) lacks
  (newer android: attributes, -v30+ folders) is dropped from the copy that aapt reads.
- Library R classes (androidx.appcompat.R, ...) are written with the linked ids into MAIN_SOURCES;
  com.talsatra.android.R is kept in the sources and is not generated.
- Robolectric (binary resources) finds the apk through com/android/tools/test_config.properties.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.talsatra.android'
FILE_TYPES = {'anim', 'animator', 'color', 'drawable', 'font', 'interpolator', 'layout', 'menu', 'mipmap',
              'raw', 'transition', 'xml', 'navigation'}
NAMESPACES = {'android': 'http://schemas.android.com/apk/res/android', 'aapt': 'http://schemas.android.com/aapt',
              'app': 'http://schemas.android.com/apk/res-auto', 'tools': 'http://schemas.android.com/tools'}

base, build, main_sources, test_classes = sys.argv[1:5]
out = os.path.join(build, 'res')
aar_dir = os.path.join(build, 'aar')


def norm(name):
    return name.replace('.', '_')


def framework_public():
    """{type: set(names)} of the framework's public resources."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    public = {}
    for t, n in re.findall(r'spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000', dump):
        public.setdefault(t, set()).add(n)
    return public


def api_level(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return int(m.group(1)) if m else 0


def sanitize(text, public, values):
    """Drops what refers to android: resources that framework-res.apk does not have public."""
    attrs = public.get('attr', set())

    def known_ref(m):
        return m.group(2) in public.get(m.group(1), set())
    if values:
        text = re.sub(r'<item name="android:(\w+)"\s*/>', lambda m: '' if m.group(1) not in attrs else m.group(0), text)
        text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: '' if m.group(1) not in attrs else m.group(0), text, flags=re.S)
        text = re.sub(r'<attr\b[^>]*name="android:(\w+)"[^>]*/>',
                      lambda m: '' if m.group(1) not in attrs else '<attr name="android:%s"/>' % m.group(1), text)
        text = re.sub(r'<id name="', '<item type="id" name="', text)
        text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'<(macro|overlayable|staging-public-group|public-group)\b.*?</\1>|<(macro|public)\b[^>]*/>', '',
                      text, flags=re.S)
    else:
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: '' if m.group(1) not in attrs else m.group(0), text)
    # an element or item whose value names an android: resource that is not there is dropped too
    text = re.sub(r'<item name="[\w:.]+"[^>]*>\s*[?@]android:(?:attr/)?(\w+)/?(\w*)\s*</item>',
                  lambda m: m.group(0) if (m.group(2) and m.group(2) in public.get(m.group(1), set()))
                  or (not m.group(2) and m.group(1) in attrs) else '', text)
    text = re.sub(r'\s[\w:]+="[?@]android:(\w+)/(\w+)"', lambda m: m.group(0) if known_ref(m) else '', text)
    text = re.sub(r'\s[\w:]+="\?android:(?!attr/)(\w+)"', lambda m: m.group(0) if m.group(1) in attrs else '', text)
    return text


def macros(res):
    """<macro name="x">value</macro> of the values folders (aapt2 only); aapt gets the values in place."""
    found = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                found.update(re.findall(r'<macro name="(\w+)">\s*([^<]*?)\s*</macro>', text))
    return found


for prefix, uri in NAMESPACES.items():
    ET.register_namespace(prefix, uri)


def inline_out(text, d, name, dst):
    """Moves each <aapt:attr> (aapt2 only) into a file of its own, as aapt2 does, and names it instead."""
    root = ET.fromstring(text)
    count = 0
    for parent in list(root.iter()):
        for child in list(parent):
            if child.tag != '{%s}attr' % NAMESPACES['aapt']:
                continue
            inner = list(child)[0]
            tag = inner.tag.split('}')[-1]
            t = 'animator' if tag in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder') else \
                'interpolator' if tag.endswith('Interpolator') else 'drawable'
            new = '%s__%d' % (name, count)
            count += 1
            os.makedirs(os.path.join(dst, t), exist_ok=True)
            write_xml(ET.tostring(inner, encoding='unicode'), t, new, dst)
            attr = child.get('name').split(':')
            parent.set(('{%s}' % NAMESPACES['android'] if attr[0] == 'android' else '') + attr[-1], '@%s/%s' % (t, new))
            parent.remove(child)
    return ET.tostring(root, encoding='unicode')


def write_xml(text, d, name, dst, public=None, macro=None):
    if 'aapt:attr' in text or '/aapt"' in text and ':attr' in text:
        text = inline_out(text, d, name, dst)
    if macro:
        text = re.sub(r'@macro/(\w+)', lambda m: macro.get(m.group(1), m.group(0)), text)
    open(os.path.join(dst, d, name + '.xml'), 'w', encoding='utf-8').write(
        sanitize(text, write_xml.public, d.startswith('values')))


def copy_res(src, dst, public, macro):
    write_xml.public = public
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd) or api_level(d) > 29:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(sd):
            sf, df = os.path.join(sd, f), os.path.join(dst, d, f)
            if f.endswith('.xml'):
                write_xml(open(sf, encoding='utf-8').read(), d, f[:-4], dst, public, macro)
            else:
                shutil.copyfile(sf, df)


def defined(res_dirs):
    """{type: {normalized name: name}} of the resources written in res_dirs."""
    found = {}
    for res in res_dirs:
        for d in os.listdir(res):
            t = d.split('-')[0]
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                if t == 'values':
                    text = open(path, encoding='utf-8').read()
                    for tag, n in re.findall(r'<(\w[\w-]*)\b[^>]*?\sname="([^"]+)"', text):
                        rt = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                              'eat-comment': None}.get(tag, tag)
                        if tag == 'item':
                            m = re.search(r'<item\s+name="%s"[^>]*type="(\w+)"|<item\s+type="(\w+)"[^>]*name="%s"'
                                          % (re.escape(n), re.escape(n)), text)
                            rt = m and (m.group(1) or m.group(2))
                        if rt and not n.startswith('android:'):
                            found.setdefault(rt, {})[norm(n)] = n
                elif t in FILE_TYPES:
                    found.setdefault(t, {})[norm(f.split('.')[0])] = f.split('.')[0]
    return found


# Moving attr and anim back to R.java's type numbers (0x7f03 and 0x7f01) in the linked apk: every id of the
# two types in resources.arsc and in the compiled XML files, and the two names in the type string pool.
def swap_id(v, a=0x01, b=0x03):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t == a: return (v & 0xff00ffff) | (b << 16)
        if t == b: return (v & 0xff00ffff) | (a << 16)
    return v

REF_TYPES = (0x01, 0x02, 0x07, 0x08)

def fix_value(buf, off):
    # Res_value: size(2) res0(1) dataType(1) data(4)
    if buf[off + 3] in REF_TYPES:
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))

def fix_arsc(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            fix_package(buf, pos, chsize, csize)
        pos += csize

def fix_package(buf, start, hsize, size):
    type_strings = struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    sp = start + type_strings
    count = struct.unpack_from('<I', buf, sp + 8)[0]
    offs = sp + struct.unpack_from('<H', buf, sp + 2)[0]
    if count >= 3:
        o0, o2 = struct.unpack_from('<I', buf, offs)[0], struct.unpack_from('<I', buf, offs + 8)[0]
        struct.pack_into('<I', buf, offs, o2)
        struct.pack_into('<I', buf, offs + 8, o0)
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202):
            tid = buf[pos + 8]
            buf[pos + 8] = {1: 3, 3: 1}.get(tid, tid)
        if ctype == 0x0201:
            fix_type(buf, pos, chsize)
        pos += csize

def fix_type(buf, pos, hsize):
    count, entries_start = struct.unpack_from('<II', buf, pos + 12)
    for i in range(count):
        o = struct.unpack_from('<I', buf, pos + hsize + 4 * i)[0]
        if o == 0xffffffff:
            continue
        e = pos + entries_start + o
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:
            parent, n = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, swap_id(parent))
            m = e + esize
            for _ in range(n):
                struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0]))
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)

def fix_xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for p in range(pos + chsize, pos + csize, 4):
                struct.pack_into('<I', buf, p, swap_id(struct.unpack_from('<I', buf, p)[0]))
        elif ctype == 0x0102:
            ext = pos + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(acount):
                fix_value(buf, ext + astart + k * asize + 12)
        elif ctype == 0x0104:
            fix_value(buf, pos + chsize + 4)
        pos += csize

def swap_apk(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)


def app_resources(app_res, lib_res, dropped):
    """Copies src/main/res less the dropped files, with public.xml cut to what is written and every R.id declared."""
    if os.path.isdir(app_res):
        shutil.rmtree(app_res)
    shutil.copytree(os.path.join(base, 'src', 'main', 'res'), app_res,
                    ignore=lambda d, names: [n for n in names if os.path.join(d, n) in dropped])
    # every <public> of the values files is gathered here, and written back for what is defined
    pins = []
    public_tag = r'<public\s+type="(\w+)"\s+name="([^"]+)"\s+id="(0x\w+)"\s*/>'
    for f in sorted(os.listdir(os.path.join(app_res, 'values'))):
        path = os.path.join(app_res, 'values', f)
        text = open(path, encoding='utf-8').read()
        pins += [p for p in re.findall(public_tag, text) if p[:2] not in {q[:2] for q in pins}]
        open(path, 'w', encoding='utf-8').write(re.sub(public_tag, '', text))
    pub_path = os.path.join(app_res, 'values', 'public.xml')
    # Debian's aapt stops unless attr is the package's first type: R.java has anim first (0x7f01) and attr
    # third (0x7f03), so aapt gets the two with swapped type numbers, and swap_apk swaps them back
    swap = {'attr': 0x01, 'anim': 0x03}
    pins = [(t, n, '0x%08x' % (int(i, 16) & 0xff00ffff | swap[t] << 16) if t in swap else i) for t, n, i in pins]
    have = defined([app_res] + lib_res)
    ids = [n for t, n, _ in pins if t == 'id' and norm(n) not in have.get('id', {})]
    with open(os.path.join(app_res, 'values', 'ids_of_r.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n'
                % ''.join('  <item type="id" name="%s"/>\n' % n for n in ids))
    have.setdefault('id', {}).update({n: n for n in ids})
    kept = [(t, have[t][norm(n)], i) for t, n, i in pins if norm(n) in have.get(t, {})]
    # aapt numbers a type by its public entries: a type of R.java of which res/ defines none keeps its number
    # through an anchor entry past R.java's last one
    for t in sorted({t for t, _, _ in pins} - {t for t, _, _ in kept}):
        last = max(int(i, 16) for u, _, i in pins if u == t)
        kept.append((t, 'r_type_anchor', '0x%08x' % (last + 1)))
        if t in FILE_TYPES:
            os.makedirs(os.path.join(app_res, t), exist_ok=True)
            anchor = {'font': '<font-family/>', 'menu': '<menu/>', 'anim': '<set/>', 'xml': '<PreferenceScreen/>'}
            open(os.path.join(app_res, t, 'r_type_anchor.xml'), 'w').write(
                anchor.get(t, '<shape xmlns:android="http://schemas.android.com/apk/res/android"/>'))
        else:
            with open(os.path.join(app_res, 'values', 'r_type_anchor_%s.xml' % t), 'w') as f:
                f.write('<resources><item type="%s" name="r_type_anchor" format="string"/></resources>\n'
                        % t)
    with open(pub_path, 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n'
                % ''.join('  <public type="%s" name="%s" id="%s"/>\n' % p for p in kept))


def main():
    if not shutil.which('aapt') or not os.path.exists(FRAMEWORK):
        print('resources: aapt or android-framework-res is not installed; no resource apk (apt-get install -y aapt '
              'android-framework-res)')
        return
    public = framework_public()
    if os.path.isdir(out):
        shutil.rmtree(out)
    os.makedirs(out)
    # the AARs' res folders and packages
    libs = []
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            names = z.namelist()
            if not any(n.startswith('res/') and not n.endswith('/') for n in names) and 'R.txt' not in names:
                continue
            pkg = re.search(r'package="([\w.]+)"', z.read('AndroidManifest.xml').decode('utf-8')).group(1)
            symbols = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            d = os.path.join(out, 'libs', aar[:-4])
            z.extractall(os.path.join(d, 'raw'), [n for n in names if n.startswith('res/')])
        libs.append((pkg, symbols, os.path.join(d, 'res')))
    macro = {}
    for _, _, r in libs:
        if os.path.isdir(r[:-3] + 'raw/res'):
            macro.update(macros(r[:-3] + 'raw/res'))
    for _, _, r in libs:
        if os.path.isdir(r[:-3] + 'raw/res'):
            copy_res(r[:-3] + 'raw/res', r, public, macro)
    lib_res = [r for _, _, r in libs if os.path.isdir(r)]
    # the manifest: the Application is named only once its class is in the build
    manifest = open(os.path.join(base, 'src', 'main', 'AndroidManifest.xml')).read()
    if not os.path.exists(os.path.join(main_sources, 'com', 'talsatra', 'android', 'TalsatraApplication.java')):
        manifest = manifest.replace('android:name=".TalsatraApplication"', '')
    merged_manifest = os.path.join(out, 'AndroidManifest.xml')
    open(merged_manifest, 'w').write(manifest)
    assets = os.path.join(base, 'src', 'main', 'assets')
    if not os.path.isdir(assets):
        # the build's assets (the chart page's scripts, unpacked from their webjars)
        assets = os.path.join(build, 'assets')
        os.makedirs(assets, exist_ok=True)
    # link
    apk = os.path.join(out, 'resources.ap_')
    gen = os.path.join(out, 'gen')
    os.makedirs(gen)
    app_res = os.path.join(out, 'app')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', merged_manifest,
           '-I', FRAMEWORK, '-F', apk, '-A', assets, '--output-text-symbols', out, '-J', gen, '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    # a file of src/main/res that aapt refuses is left out (and named) rather than failing the build
    dropped = set()
    while True:
        app_resources(app_res, lib_res, dropped)
        link = subprocess.run(cmd, capture_output=True, text=True)
        if not link.returncode:
            break
        bad = {os.path.join(base, 'src', 'main', 'res', os.path.relpath(f, app_res))
               for f in re.findall(r'^(%s/\S+?\.xml):\d+: error' % re.escape(app_res), link.stderr, re.M)}
        bad = {f for f in bad if os.path.exists(f) and not f.endswith('public.xml')}
        if not bad - dropped:
            sys.exit('aapt failed:\n' + link.stderr)
        for f in sorted(bad - dropped):
            print('resources: left out %s:\n%s' % (f, '\n'.join(
                l for l in link.stderr.splitlines() if os.path.relpath(f, os.path.join(base, 'src', 'main', 'res')) in l)))
        dropped |= bad
    swap_apk(apk)
    # the libraries' R classes with the linked ids
    table = {}
    for line in open(os.path.join(out, 'R.txt')):
        kind, t, n, v = line.rstrip('\n').split(' ', 3)
        table[(t, n)] = (kind, re.sub(r'0x7f\w+', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), v))
    for pkg, symbols, _ in libs:
        if pkg == APP_PACKAGE or not symbols:
            continue
        classes = {}
        for line in symbols.splitlines():
            kind, t, n = line.split(' ')[:3]
            k, v = table.get((t, n), (kind, '{ }' if kind == 'int[]' else '0'))
            classes.setdefault(t, []).append('    public static %s %s = %s;\n'
                                             % ('final int[]' if k == 'int[]' else 'final int', n,
                                                v if k == 'int' else 'new int[] ' + v))
        path = os.path.join(main_sources, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for t, fields in sorted(classes.items()):
                f.write('  public static final class %s {\n%s  }\n' % (t, ''.join('  ' + x for x in fields)))
            f.write('}\n')
    # where Robolectric finds them
    cfg = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, merged_manifest, assets, APP_PACKAGE))


main()
