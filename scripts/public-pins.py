#!/usr/bin/env python3
"""Writes <res>/values/public_tables.xml: every resource named in the first-commit R tables
(R.java ids, R$string, R$drawable, R$style) that the resources define keeps its table number;
every other resource type present gets a fixed type byte, so that aapt1 gives each type the byte
the code's raw numbers use. Usage: public-pins.py <java src> <app res dir> [library res dirs...]"""
import os, re, sys, glob

src, app_res, lib_res = sys.argv[1], sys.argv[2], sys.argv[3:]
TABLES = {"id": "com/cysania/iq/client/R.java", "string": "com/cysania/iq/client/R$string.java",
          "drawable": "com/cysania/iq/client/R$drawable.java", "style": "com/cysania/iq/client/R$style.java"}
FIXED = {"attr": 0x03, "array": 0x02, "color": 0x05, "drawable": 0x07, "id": 0x08, "layout": 0x0b,
         "menu": 0x0c, "raw": 0x0d, "string": 0x0e, "style": 0x0f}
FREE = [0x04, 0x06, 0x09, 0x0a] + list(range(0x10, 0x30))
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
              "string-array": "array", "integer-array": "array", "array": "array", "plurals": "plurals",
              "bool": "bool", "integer": "integer", "fraction": "fraction", "drawable": "drawable"}

def defined(res):
    out = {}
    for d in sorted(glob.glob(os.path.join(res, "*"))):
        kind = os.path.basename(d).split("-")[0]
        for f in sorted(glob.glob(os.path.join(d, "*"))):
            if kind == "values":
                text = open(f, encoding="utf-8", errors="replace").read()
                for tag, name in re.findall(r'<([a-z-]+)\s[^>]*?name="([^"]+)"', text):
                    if tag == "item":
                        m = re.search(r'<item\s[^>]*?name="%s"[^>]*?type="([a-z]+)"|<item\s[^>]*?type="([a-z]+)"[^>]*?name="%s"'
                                      % (re.escape(name), re.escape(name)), text)
                        t = m and (m.group(1) or m.group(2))
                    else:
                        t = VALUE_TAGS.get(tag)
                    if t:
                        out.setdefault(t, []).append(name)
                for name in re.findall(r'<attr\s[^>]*?name="([^":]+)"[^>]*?format=', text):
                    out.setdefault("attr", []).append(name)
            else:
                name = os.path.basename(f).split(".")[0]
                out.setdefault(kind, []).append(name)
                if kind in ("layout", "menu") and f.endswith(".xml"):
                    for i in re.findall(r'@\+id/([A-Za-z0-9_]+)', open(f, encoding="utf-8", errors="replace").read()):
                        out.setdefault("id", []).append(i)
    return out

app = defined(app_res)
libs = [defined(r) for r in lib_res]
manual = {}   # pins already written by hand in the app's res
for f in glob.glob(os.path.join(app_res, "values*", "*.xml")):
    for t, n, i in re.findall(r'<public\s+type="([a-z]+)"\s+name="([^"]+)"\s+id="(0x[0-9a-fA-F]+)"', open(f, encoding="utf-8").read()):
        manual[(t, n)] = int(i, 16)
taken = set(manual.values())
pins = []
for t, path in TABLES.items():
    names = set(app.get(t, []))
    if t == "style":  # R writes the dotted style name with underscores
        names = {n.replace(".", "_"): n for n in names}
    else:
        names = {n: n for n in names}
    text = open(os.path.join(src, path), encoding="utf-8").read()
    for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
        v = int(v, 0)
        if n in names and (t, names[n]) not in manual and v not in taken:
            pins.append((t, names[n], v)); taken.add(v)
pinned_types = {t for t, _, _ in pins} | {t for t, _ in manual}
present = set(app) | {t for l in libs for t in l}
free = iter(b for b in FREE)
for t in sorted(present - {"styleable"}):
    if t in pinned_types:
        continue
    byte = FIXED.get(t) or next(free)
    name = (app.get(t) or next(l[t] for l in libs if t in l))[0]
    v = 0x7f000000 | byte << 16
    while v in taken:
        v += 1
    pins.append((t, name, v)); taken.add(v)
os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
with open(os.path.join(app_res, "values", "public_tables.xml"), "w", encoding="utf-8") as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n, v in pins:
        o.write('  <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
    o.write("</resources>\n")
