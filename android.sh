#!/usr/bin/env bash
# Android-on-Maven helper (no Android SDK, no Gradle).
#   ./android.sh lock  - resolve the roots in pom.xml profile "android-deps" the Gradle way (highest version
#                        wins, strict [x] ranges relaxed, POM <type> ignored: packaging decides aar/jar) and
#                        rewrite the generated LOCK/AARS blocks of pom.xml. Run after changing the roots.
#   ./android.sh res   - (run by the pom, generate-sources) install Debian aapt if missing, merge AAR classes
#                        into target/classes, filter the
#                        unpacked library res, run aapt: R.java for the app + every library package, and
#                        target/app.ap_ for Robolectric's binary resource mode.
#                        Then aapt2: target/split-NAME.ap_ for the former feature modules (src/features/NAME).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
RES=${APP_RES:-src/main/res}   # APP_RES: another res folder, to try the build with it

need_aapt() {
  if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  fi
}

# aapt2 from Maven (com.android.tools.build:aapt2:...:linux, a dependency of the antrun plugin; the pom writes its
# class path to target/plugin-cp.txt). The binary is x86-64 only; elsewhere it runs under Debian's qemu-user.
aapt2() {
  local j d
  j=$(grep -m1 '/aapt2-[^/]*-linux\.jar$' "$T/plugin-cp.txt"); d=$T/aapt2/$(basename "$j" .jar)
  [ -x "$d/aapt2" ] || { mkdir -p "$d"; unzip -q -o "$j" aapt2 -d "$d"; chmod +x "$d/aapt2"; }
  if [ "$(uname -m)" = x86_64 ]; then "$d/aapt2" "$@"; return; fi
  if ! command -v qemu-x86_64 >/dev/null || [ ! -e /usr/x86_64-linux-gnu/lib64/ld-linux-x86-64.so.2 ] || [ ! -e /usr/x86_64-linux-gnu/lib/libgcc_s.so.1 ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq qemu-user libc6-amd64-cross libgcc-s1-amd64-cross >/dev/null
  fi
  qemu-x86_64 -L /usr/x86_64-linux-gnu -E LD_LIBRARY_PATH=/usr/x86_64-linux-gnu/lib "$d/aapt2" "$@"
}

# The former Play Feature Delivery modules keep R classes with fixed ids in packages 0x80 and 0x81, which aapt v1
# can't make: their resources (src/features/NAME) become split APKs target/split-NAME.ap_, linked by aapt2 against
# target/app.ap_ with the ids of their R.java (--stable-ids). The tests' host installs them (FeatureSplits).
splits() {
  local f n S O F Rj
  for f in appointmentbooking:0x80 roadsideassistance:0x81; do
    n=${f%%:*}; S=src/features/$n; O=$T/split-$n.ap_; F=$T/split-$n
    Rj=src/main/java/com/sydadex/alphaguide/features/$n/R.java
    [ -d "$S/res" ] || continue
    [ -f "$O" ] && [ -z "$(find "$S" "$Rj" "$T/app.ap_" android.sh -newer "$O" -print -quit)" ] && continue
    rm -rf "$F" "$O"; mkdir -p "$F/flat"
    python3 - "$Rj" > "$F/stable-ids.txt" <<'PY'
import re, sys
for t, body in re.findall(r'class (\w+) \{(.*?)\n\s*private \1\(\)', open(sys.argv[1], encoding='utf-8').read(), re.S):
    for name, v in re.findall(r'int (\w+) = (-?(?:0x)?[0-9a-fA-F]+);', body):
        print(f'com.sydadex.alphaguide:{t}/{name} = 0x{int(v, 0) & 0xffffffff:08x}')
PY
    aapt2 compile --dir "$S/res" -o "$F/flat"
    aapt2 link -o "$F/split.ap_" --manifest "$S/AndroidManifest.xml" -I "$FW" -I "$T/app.ap_" \
      --package-id "${f##*:}" --allow-reserved-package-id --stable-ids "$F/stable-ids.txt" "$F"/flat/*.flat
    # drop the library chunk aapt2 writes for package ids >= 0x80: Robolectric's port of libandroidfw reads the
    # id as a signed byte (DynamicRefTable index -128). Every reference in the split is absolute, so it isn't needed.
    python3 - "$F/split.ap_" "$O" <<'PY'
import struct, sys, zipfile
zin = zipfile.ZipFile(sys.argv[1]); arsc = zin.read('resources.arsc')
hsz, size = struct.unpack_from('<HI', arsc, 2)
out = bytearray(arsc[:hsz]); off = hsz
while off < size:
    typ, chsz, csize = struct.unpack_from('<HHI', arsc, off); chunk = arsc[off:off + csize]
    if typ == 0x0200:                       # package chunk: keep all but RES_TABLE_LIBRARY_TYPE (0x0203)
        body = bytearray(chunk[:chsz]); p = chsz
        while p < csize:
            st, _, ss = struct.unpack_from('<HHI', chunk, p)
            if st != 0x0203: body += chunk[p:p + ss]
            p += ss
        struct.pack_into('<I', body, 4, len(body)); chunk = bytes(body)
    out += chunk; off += csize
struct.pack_into('<I', out, 4, len(out))
with zipfile.ZipFile(sys.argv[2], 'w') as zout:
    for i in zin.infolist():
        arsc_entry = i.filename == 'resources.arsc'
        zout.writestr(i, bytes(out) if arsc_entry else zin.read(i), compress_type=zipfile.ZIP_STORED if arsc_entry else i.compress_type)
PY
  done
}

case "${1:-}" in
lock)
  python3 - "$T/lock" <<'PY'
import os, re, subprocess, sys, time, xml.etree.ElementTree as ET
work = sys.argv[1]; os.makedirs(work, exist_ok=True)
repo = subprocess.run(["mvn", "-B", "-q", "help:evaluate", "-Dexpression=settings.localRepository", "-DforceStdout"],
                      capture_output=True, text=True, check=True).stdout
repo = re.sub(r'\x1b\[[0-9;]*m', '', repo).strip()
def strip(e):
    for x in e.iter():
        if isinstance(x.tag, str) and '}' in x.tag: x.tag = x.tag.split('}', 1)[1]
    return e
def t(e, name, d=None):
    x = e.find(name); return x.text.strip() if x is not None and x.text else d
def ppath(g, a, v): return f"{repo}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs, typ='pom'):
    gavs = sorted(set(gavs))
    if not gavs: return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{typ}</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in gavs)
    open(f"{work}/pom.xml", "w").write(f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>lockfetch</artifactId>"
                                       f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    r = subprocess.run(["mvn", "-B", "-q", "-f", f"{work}/pom.xml", "dependency:resolve"], capture_output=True, text=True)
    if r.returncode:
        bad = set(b for b in re.findall(r'([\w.\-]+):([\w.\-]+):' + typ + r':([\w.\-]+)', r.stdout.split('could not be resolved:', 1)[-1].split('\n', 1)[0]) if b[0] != 'x')
        if not bad: sys.exit("POM fetch failed:\n" + r.stdout[-3000:])
        print("lock: not served, skipped:", " ".join(":".join(b) for b in sorted(bad)), file=sys.stderr)
        unavailable.update(bad)
        if set(gavs) - bad: fetch(set(gavs) - bad, typ)
unavailable = set(); unavailable_mod = set(); missing_mod = set()
def vkey(v):
    rank = {'alpha': -5, 'a': -5, 'beta': -4, 'b': -4, 'milestone': -3, 'm': -3, 'rc': -2, 'cr': -2, 'snapshot': -1}
    return [(1, int(p)) if p.isdigit() else (0, rank.get(p.lower(), -0.5)) for p in re.findall(r'\d+|[A-Za-z]+', v)]
def vmax(a, b):
    if a is None: return b
    if b is None: return a
    ka, kb = vkey(a), vkey(b); n = max(len(ka), len(kb))
    ka += [(1, 0)] * (n - len(ka)); kb += [(1, 0)] * (n - len(kb))
    return a if ka >= kb else b
def clean(v):  # Gradle strict "[1.2.3]" / ranges -> a plain version
    if v and v[0] in '[(':
        parts = [p for p in v.strip('[]()').split(',') if p.strip()]
        return parts[0].strip()
    return v
models = {}
def model(g, a, v, missing):
    """minimal effective model: properties, depMgmt (with imports), deps (parent-inherited), packaging, kmp-root flag"""
    k = (g, a, v)
    if k in models: return models[k]
    p = ppath(g, a, v)
    if not os.path.exists(p):
        if k not in unavailable: missing.add(k)
        return None
    txt = open(p, encoding='utf-8').read(); root = strip(ET.fromstring(txt.encode()))
    par = root.find('parent'); pm = None
    if par is not None:
        pm = model(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'), missing)
        if pm is None: return None
    props = dict(pm['props']) if pm else {}
    pr = root.find('properties')
    if pr is not None:
        for x in pr: props[x.tag] = (x.text or '').strip()
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    def interp(s):
        for _ in range(5):
            if not s or '${' not in s: break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = dict(pm['dm']) if pm else {}
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        dg, da, dv = interp(t(d, 'groupId')), interp(t(d, 'artifactId')), interp(t(d, 'version'))
        if t(d, 'scope') == 'import':
            bm = model(dg, da, clean(dv), missing)
            if bm is None: return None
            for kk, vv in bm['dm'].items(): dm.setdefault(kk, vv)
        elif dv: dm[(dg, da)] = clean(dv)
    deps = list(pm['deps']) if pm else []
    for d in root.findall('dependencies/dependency'):
        dg, da = interp(t(d, 'groupId')), interp(t(d, 'artifactId'))
        dv = clean(interp(t(d, 'version'))) or dm.get((dg, da))
        sc = t(d, 'scope', 'compile'); opt = t(d, 'optional', 'false') == 'true'
        ex = {(interp(t(e, 'groupId')), interp(t(e, 'artifactId'))) for e in d.findall('exclusions/exclusion')}
        if sc in ('compile', 'runtime') and not opt and dv: deps.append((dg, da, dv, sc, frozenset(ex)))
    kmp = 'published-with-gradle-metadata' in txt and (any(
        dg == g and da in (a + '-android', a + '-jvm') for dg, da, *_ in deps)
        or g.startswith(('org.jetbrains.compose.', 'org.jetbrains.androidx.')))  # JetBrains KMP roots: Android = androidx
    deps = [d for d in deps if d[0] != 'org.jetbrains.skiko' and not d[1].endswith('-uikit')]
    # a KMP "-jvm" part may name desktop parts of androidx/JetBrains KMP libraries: use their root instead
    deps = [(dg, da[:-8], *r) if da.endswith('-desktop') and dg.startswith(('androidx.', 'org.jetbrains.androidx.', 'org.jetbrains.compose.'))
            else (dg, da, *r) for dg, da, *r in deps]
    if 'published-with-gradle-metadata' in txt and not kmp:
        # KMP root whose POM does not name its JVM/Android part (e.g. koin-core): ask the Gradle .module
        mp = p[:-4] + '.module'
        if not os.path.exists(mp):
            if (g, a, v) not in unavailable_mod: missing_mod.add((g, a, v)); return None
        else:
            import json
            js = json.load(open(mp, encoding='utf-8'))
            for want_pt in ('androidJvm', 'jvm'):
                at = [vv['available-at'] for vv in js.get('variants', []) if 'available-at' in vv
                      and vv.get('attributes', {}).get('org.jetbrains.kotlin.platform.type') == want_pt]
                if at:
                    kmp = True; x = at[0]
                    deps.append((x['group'], x['module'], x['version'], 'compile', frozenset())); break
    m = dict(props=props, dm=dm, deps=deps, pack=t(root, 'packaging', 'jar'), kmp=kmp)
    models[k] = m; return m
# ---- roots: profile android-deps of ../pom.xml
pom = strip(ET.parse('pom.xml').getroot())
prof = [p for p in pom.findall('profiles/profile') if t(p, 'id') == 'android-deps'][0]
pprops = {x.tag: (x.text or '').strip() for x in pom.find('properties')}
for x in prof.iter():
    if x.text and '${' in x.text: x.text = re.sub(r'\$\{([^}]+)\}', lambda m: pprops.get(m.group(1), m.group(0)), x.text)
roots = [(t(d, 'groupId'), t(d, 'artifactId'), t(d, 'version'), t(d, 'scope', 'compile')) for d in prof.findall('dependencies/dependency')]
rootex = {(t(d, 'groupId'), t(d, 'artifactId')): frozenset((t(e, 'groupId'), t(e, 'artifactId')) for e in d.findall('exclusions/exclusion'))
          for d in prof.findall('dependencies/dependency')}   # <exclusions> on a root are honoured like POM exclusions
forced, boms = {}, []
for d in prof.findall('dependencyManagement/dependencies/dependency'):
    if t(d, 'scope') == 'import': boms.append((t(d, 'groupId'), t(d, 'artifactId'), t(d, 'version')))
    else: forced[(t(d, 'groupId'), t(d, 'artifactId'))] = t(d, 'version')
RANK = {'compile': 0, 'provided': 1, 'test': 2}
sel = {}
for it in range(40):
    missing = set(); cons = {}
    for b in boms:
        bm = model(*b, missing)
        if bm: cons.update(bm['dm'])
    req, scope = {}, {}
    why = {}
    def want(ga, v, by=None):
        if (ga[0], ga[1], v) not in unavailable:
            if vmax(req.get(ga), v) != req.get(ga): why[ga] = (by, v)
            req[ga] = vmax(req.get(ga), v)
    for g, a, v, s in roots:
        want((g, a), v)
    seen = set(); stack = [((g, a), s, rootex[(g, a)]) for g, a, v, s in roots]
    while stack:
        ga, s, ex = stack.pop()
        if (ga, s, ex) in seen: continue
        seen.add((ga, s, ex))
        if RANK[s] < RANK.get(scope.get(ga), 9): scope[ga] = s
        v = forced.get(ga) or vmax(sel.get(ga), req.get(ga))
        if v is None: continue            # every requested version is not served
        m = model(ga[0], ga[1], v, missing)
        if m is None: continue
        for (cg, ca), cv in m['dm'].items():   # Gradle constraints: only raise versions of modules in the graph
            if (cg, ca, cv) not in unavailable:
                if vmax(cons.get((cg, ca)), cv) != cons.get((cg, ca)): why[('C',) + (cg, ca)] = (ga, v, cv)
                cons[(cg, ca)] = vmax(cons.get((cg, ca)), cv)
        for dg, da, dv, dsc, dex in m['deps']:
            if (dg, da) in ex or (dg, '*') in ex or ('*', '*') in ex: continue
            want((dg, da), dv, (ga, v))
            stack.append(((dg, da), s, ex | dex))
    def pick(ga):
        best = None
        for c in (sel.get(ga), req.get(ga), cons.get(ga)):
            if c and (ga[0], ga[1], c) not in unavailable: best = vmax(best, c)
        return best
    new = {ga: forced.get(ga) or pick(ga) for ga in scope}
    new = {ga: v for ga, v in new.items() if v}
    if os.environ.get('LOCKWHY') and it + 1 >= int(os.environ['LOCKWHY']):
        for k, w in sorted(why.items(), key=str):
            if any(x in str(k) for x in os.environ.get('LOCKGREP', '').split(',')): print('WHY', k, w, file=sys.stderr)
        sys.exit(1)
    if os.environ.get('LOCKDEBUG'):
        print(it, len(missing), time.strftime('%X'), sorted(missing)[:5], [(ga, sel.get(ga), new[ga]) for ga in new if sel.get(ga) != new[ga]][:8], file=sys.stderr)
    if missing or missing_mod:
        fetch(missing)
        if missing_mod:
            before = set(unavailable); fetch(missing_mod, 'module')
            unavailable_mod.update(unavailable - before); unavailable.difference_update(unavailable - before)
            unavailable_mod.update(k for k in missing_mod if not os.path.exists(ppath(*k)[:-4] + '.module'))
            missing_mod.clear()
        continue
    if new == sel: break
    sel = new
else:
    sys.exit("lock: no fixpoint")
jars, aars = [], []
for ga in sorted(sel):
    v = sel[ga]; m = models[(ga[0], ga[1], v)]
    if m['kmp'] or m['pack'] == 'pom': continue
    (aars if m['pack'] == 'aar' else jars).append((ga[0], ga[1], v, scope[ga]))
X = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
def sc(s): return '' if s == 'compile' else f"<scope>{s}</scope>"
lock = [f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{sc(s)}{X}</dependency>" for g, a, v, s in jars]
lock += [f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>{sc(s)}{X}</dependency>" for g, a, v, s in aars]
src = open('pom.xml').read()
src = re.sub(r'(<!-- LOCK:BEGIN[^\n]*\n).*?(\s*<!-- LOCK:END)', lambda m: m.group(1) + "\n".join(lock) + m.group(2), src, flags=re.S)
open('pom.xml', 'w').write(src)
print(f"lock: {len(jars)} jars, {len(aars)} aars, {it + 1} passes")
PY
  ;;
res)
  need_aapt
  # 1. unpack every .aar that Maven resolved (list written by antrun) and merge its classes.jar into
  #    target/classes: the output directory is the one class path entry that Maven, kotlinc, javac and
  #    surefire all use and that may be filled during the build (Maven resolves the class path up front).
  #    A stamp per AAR in target/classes/.aar/ skips AARs already merged (quick rebuilds).
  mkdir -p "$T/aar" "$T/classes/.aar"
  cmp -s "$T/deps.new" "$T/deps.txt" || cp "$T/deps.new" "$T/deps.txt"   # keeps its time when unchanged
  grep '\.aar$' "$T/deps.txt" | while read -r f; do
    n=$(basename "$f" .aar); d="$T/aar/$n"
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d/.done"
    fi
    [ -f "$T/classes/.aar/$n" ] && [ ! "$d/.done" -nt "$T/classes/.aar/$n" ] && continue
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' -d "$T/classes"; fi
    done
    touch "$T/classes/.aar/$n"
  done
  # aapt again only when the app's res/manifest, the dependency list or this script changed
  if [ -f "$T/app.ap_" ] && [ -f "$T/r-txt/R.txt" ] && [ -z "$(find "$RES" src/main/AndroidManifest.xml "$T/deps.txt" android.sh -newer "$T/app.ap_" -print -quit)" ]; then
    splits; exit 0
  fi
  rm -f "$T/app.ap_"
  # 2. library res, filtered for aapt v1 + API 29 framework
  R=$T/aar-res; rm -rf "$R" "$T/generated-sources/r"; mkdir -p "$R" "$T/generated-sources/r"
  SARGS=(-S "$RES"); PKGS=()
  for d in "$T"/aar/*/; do
    n=$(basename "$d")
    [ -s "$d/R.txt" ] || continue            # library without resources: no R class needed
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$d/res" ] || continue
    cp -r "$d/res" "$R/$n"
    rm -rf "$R/$n"/*-v3[0-9] "$R/$n"/*-v3[0-9]-*       # API 30+ qualified folders: attrs unknown to API 29
    SARGS+=(-S "$R/$n")
  done
  # aapt2-only syntax -> aapt v1 syntax (see RECIPE.md)
  python3 - "$R" <<'PY'
import os, re, sys
files = [os.path.join(dp, f) for dp, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[n] = v.strip()
for f in files:
    s = o = open(f, encoding='utf-8').read()
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)                       # <macro> (aapt2)
    for _ in range(3): s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)          # <id/> shorthand
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)   # re-typed framework attrs
    s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)
    s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if '/values' not in f: s = s.replace('="@id/', '="@+id/')                          # forward id refs
    s = re.sub(r'\n[^\n]*android:lStar="[^"]*"', '', s)                                 # API 31 attribute
    s = re.sub(r'<item name="android:lStar"[^<]*</item>|<attr name="android:lStar"\s*/>', '', s)
    if s != o: open(f, 'w', encoding='utf-8').write(s)
PY
  # 3. aapt: app R.java (all symbols) + R.txt + the resource package for Robolectric
  mkdir -p "$T/r-txt"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FW" "${SARGS[@]}" \
    -A src/main/assets -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" -F "$T/app.ap_"
  # 4. one small R class per library package: only the names in that library's R.txt, ids from the app's
  python3 - "$T" <<'PY'
import os, re, sys, collections
T = sys.argv[1]
def rtxt(p):
    out = {}
    for line in open(p, encoding='utf-8'):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m: out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out
app = rtxt(f'{T}/r-txt/R.txt')
pk = collections.defaultdict(set)
for d in os.listdir(f'{T}/aar'):
    r = f'{T}/aar/{d}/R.txt'
    if os.path.getsize(r) if os.path.exists(r) else 0:
        pkg = re.search(r'package="([^"]+)"', open(f'{T}/aar/{d}/AndroidManifest.xml', encoding='utf-8').read()).group(1)
        pk[pkg] |= set(rtxt(r))
# the EMMA SDK's files (src/main/java/io/emma/android) name their resources through io.emma.android.R
pk['io.emma.android'] |= {('id', n) for n in ('close_button', 'emma_banner_id', 'emma_main_webview', 'emma_strip_id', 'emma_webview')} | {('layout', 'emma_activity_webview'), ('layout', 'emma_webview')}
for pkg, names in pk.items():
    by = collections.defaultdict(list)
    for typ, name in sorted(names):
        kind, val = app.get((typ, name), ('int[]', '{ }') if name.count('_') == 0 and typ == 'styleable' else ('int', '0'))
        by[typ].append(f"    public static {kind} {name} = {val.replace('{', '{').replace('}', '}')};" if kind == 'int[]'
                       else f"    public static final int {name} = {val};")
    body = "\n".join(f"  public static final class {t} {{\n" + "\n".join(ls) + "\n  }" for t, ls in by.items())
    os.makedirs(f"{T}/generated-sources/r/{pkg.replace('.', '/')}", exist_ok=True)
    open(f"{T}/generated-sources/r/{pkg.replace('.', '/')}/R.java", 'w').write(f"package {pkg};\n\npublic final class R {{\n{body}\n}}\n")
PY
  splits
  ;;
*) echo "usage: $0 lock|res" >&2; exit 2 ;;
esac
