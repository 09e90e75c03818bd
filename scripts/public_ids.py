#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that res/ defines keeps the id that the
code's holder classes give it (R of the partial packages, ResourceIds, AppResources, ResourceIndex,
...); a resource that no holder numbers takes a free id of its type. Run it after adding resources.
Then prints, a line each, every resource that the code reads through a holder constant and res/
does not define; --check only prints them.
"""
import os, re, sys, glob
from xml.etree import ElementTree

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
JAVA = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
SLOTS = {"array": 0x03, "attr": 0x04, "color": 0x06, "dimen": 0x07, "drawable": 0x08, "id": 0x09,
         "layout": 0x0b, "mipmap": 0x0c, "raw": 0x0d, "string": 0x0e, "style": 0x0f, "xml": 0x11,
         "anim": 0x02, "bool": 0x05, "integer": 0x0a, "font": 0x10}
KINDS = {"id": "id", "idres": "id", "viewids": "id", "string": "string", "stringres": "string",
         "stringids": "string", "layout": "layout", "layoutres": "layout", "layoutids": "layout",
         "dimenres": "dimen", "drawableres": "drawable", "drawable": "drawable", "style": "style",
         "color": "color", "colorres": "color", "xml": "xml", "array": "array", "raw": "raw",
         "mipmap": "mipmap", "anim": "anim", "styleable": "styleable", "dimen": "dimen", "dimens": "dimen",
         "strings": "string", "layouts": "layout", "drawables": "drawable", "colors": "color", "animids": "anim"}


def catalogue():
    """(type, name) -> id from every holder class of the tree, and the attr ids by styleable."""
    ids, attrs = {}, {}
    for path in glob.glob(JAVA + "/**/*.java", recursive=True):
        text = open(path, encoding="utf-8").read()
        if not re.search(r"(0x7f[0-9a-f]{6}|21[0-9]{8})", text):
            continue
        text = re.sub(r"/\*.*?\*/|//[^\n]*", "", text, flags=re.S)
        kind, arrays, indexes = None, {}, {}
        for m in re.finditer(r"class\s+(\w+)|(\w+)\s*=\s*(\{[^}]*\}|0x[0-9a-fA-F]+|\d+)\s*;", text):
            if m.group(1):
                kind = KINDS.get(m.group(1).lower())
                continue
            if kind is None:
                continue
            name, value = m.group(2), m.group(3)
            if kind == "styleable":
                if value.startswith("{"):
                    arrays[name] = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", value)]
                else:
                    indexes[name] = int(value, 0)
                continue
            number = int(value, 0)
            if number >> 24 != 0x7f:
                continue
            kind_of = {v: k for k, v in SLOTS.items()}.get((number >> 16) & 0xff)
            if kind_of is None:
                continue
            ids.setdefault((kind_of, name), number)
        for array, values in arrays.items():
            for field, index in indexes.items():
                if field.startswith(array + "_") and index < len(values):
                    attr = field[len(array) + 1:]
                    if values[index] >> 24 == 0x7f:
                        attrs[attr] = values[index]
    for name, number in attrs.items():
        ids.setdefault(("attr", name), number)
    return ids


def defined():
    """(type, name) of every resource that res/ defines."""
    found = set()
    for path in glob.glob(RES + "/*/*"):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        name = os.path.splitext(os.path.basename(path))[0].split(".")[0]
        if folder != "values":
            found.add((folder, name))
            if path.endswith(".xml") and folder in ("layout", "drawable", "anim", "xml"):
                for ref in re.findall(r'@\+id/(\w+)', open(path, encoding="utf-8").read()):
                    found.add(("id", ref))
            continue
        if os.path.basename(path) == "public.xml":
            continue
        for node in ElementTree.parse(path).getroot():
            kind = node.tag
            if kind == "item":
                kind = node.get("type")
            elif kind in ("string-array", "integer-array"):
                kind = "array"
            elif kind == "declare-styleable":
                for attr in node:
                    if ":" not in attr.get("name"):
                        found.add(("attr", attr.get("name")))
                continue
            if kind and node.get("name"):
                found.add((kind, node.get("name").replace(".", "_")))
    return found


def missing(ids, have):
    """(type, name) of each resource the code reads that res/ does not define."""
    read = set()
    for path in glob.glob(JAVA + "/**/*.java", recursive=True):
        text = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(path, encoding="utf-8").read(), flags=re.S)
        for holder, name in re.findall(r"(?=\b(\w+)\.(\w+)\b)", text):
            if (KINDS.get(holder.lower()), name) in ids:
                read.add((KINDS[holder.lower()], name))
    return sorted(read - have)


def main():
    ids, have = catalogue(), defined()
    if "--check" in sys.argv:
        for kind, name in missing(ids, have):
            print("missing %s %s" % (kind, name))
        return
    taken = set(ids.values())
    lines = []
    for kind, name in sorted(have, key=lambda k: (SLOTS.get(k[0], 0x7f), k[1])):
        number = ids.get((kind, name))
        if number is None:
            # After the highest numbered entry of the type: Robolectric's getIdentifier fails on
            # entry indices from 0x8000 on.
            numbered = [n for (k, _), n in ids.items() if k == kind]
            number = max(numbered) + 1 if numbered else (0x7f << 24) | (SLOTS[kind] << 16)
            while number in taken:
                number += 1
            taken.add(number)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, number))
    with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by scripts/public_ids.py. -->\n'
                  "<resources>\n" + "\n".join(lines) + "\n</resources>\n")


main()
