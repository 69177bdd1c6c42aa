#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: each resource that src/main/res defines and whose name
stands in the code's table of its type is pinned to the number in that table, so that the ids the
code holds as literals (StringIds, ResourceIds2, ...) are the ids aapt gives. Run by build/prepare.sh."""
import glob, os, re
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
J = 'src/main/java/com/quadetec/android/'
TABLES = {'string': ['resources/StringIds', 'q98/Q98StringIds', 'q98/StringResources'],
          'id': ['resources/ResourceIds2'], 'drawable': ['resources/DrawableResources'],
          'layout': ['resources/LayoutIds'], 'array': ['resources/ResourceIds'],
          'dimen': ['resources/Dimens'], 'color': ['resources/ColorResources'], 'attr': ['resources/AttrIds']}
VALUE = re.compile(r'^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;|^\s*(?:(?:public|static|final)\s+)+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', re.M)
table = {}
for typ, files in TABLES.items():
    for f in files:
        for a, b, c, d in VALUE.findall(open(J + f + '.java').read()):
            table.setdefault(typ, {}).setdefault(a or c, int(b or d, 0))
RES = 'src/main/res/'
OUT = RES + 'values/public.xml'
defined = set()
TAG = {'string': 'string', 'string-array': 'array', 'color': 'color', 'dimen': 'dimen', 'attr': 'attr'}
for f in glob.glob(RES + 'values*/*.xml'):
    if f == OUT: continue
    s = open(f).read()
    for tag, name in re.findall(r'<(string-array|string|color|dimen|attr)\s+name="([^"]+)"', s):
        defined.add((TAG[tag], name))
    for typ, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', s) + \
                     [(b, a) for a, b in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', s)]:
        defined.add((typ, name))
for d in glob.glob(RES + '*/'):
    kind = os.path.basename(d.rstrip('/')).split('-')[0]
    if kind in ('drawable', 'layout', 'color', 'anim', 'mipmap'):
        for f in os.listdir(d):
            defined.add((kind, f.split('.')[0]))
for f in glob.glob(RES + 'layout*/*.xml'):
    for name in re.findall(r'@\+id/(\w+)', open(f).read()):
        defined.add(('id', name))
lines = sorted('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, table[t][n])
               for t, n in defined if n in table.get(t, {}))
text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin.py: do not edit. -->\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n'
if not os.path.exists(OUT) or open(OUT).read() != text:
    open(OUT, 'w').write(text)
