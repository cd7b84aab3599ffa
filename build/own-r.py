#!/usr/bin/env python3
"""R (and BR) for the other packages the code imports them from: subclasses of the app's classes.
usage: own-r.py R.txt out-dir app-package pkg..."""
import os, re, sys
rtxt, out, app, pkgs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
types = sorted({l.split()[1] for l in open(rtxt) if l.strip()})
for pkg in pkgs:
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    body = ''.join(f'  public static class {t} extends {app}.R.{t} {{}}\n' for t in types)
    open(os.path.join(d, 'R.java'), 'w').write(f'package {pkg};\n\npublic final class R {{\n  private R() {{}}\n{body}}}\n')
    open(os.path.join(d, 'BR.java'), 'w').write(f'package {pkg};\n\npublic class BR extends {app}.BR {{}}\n')

# android: attributes that Debian's framework-res lacks (e.g. lStar, API 31) are dropped from the app's styleables by aapt v1,
# but AAR bytecode reads their index fields: put each back into the app's R.styleable array (kept sorted, indexes renumbered).
import glob
rjava = os.path.join(out, *app.split('.'), 'R.java')
src = open(rjava).read()
have = {l.split()[2] for l in open(rtxt) if l.startswith('int styleable ')}
for lib in glob.glob(os.path.join(os.path.dirname(rtxt), 'aar', '*', '*', 'R.txt')):
    lines = open(lib).read().splitlines()
    arrays = {l.split()[2]: l.split('{')[1].split('}')[0].replace(',', ' ').split() for l in lines if l.startswith('int[] styleable ')}
    for l in lines:
        m = re.match(r'int styleable ((\w+)_android_\w+) (\d+)$', l)
        if not m or m.group(1) in have or m.group(2) not in arrays:
            continue
        name, sty, attr = m.group(1), m.group(2), int(arrays[m.group(2)][int(m.group(3))], 16)
        am = re.search(r'(public static final int\[\] %s = \{\s*)([^}]*?)(\s*\};)' % sty, src)
        if not am:
            continue
        ids = [int(x, 16) for x in am.group(2).replace(',', ' ').split()]
        pos = sum(1 for i in ids if i < attr)
        ids.insert(pos, attr)
        src = src[:am.start(2)] + ', '.join('0x%08x' % i for i in ids) + src[am.end(2):]
        src = re.sub(r'(public static final int %s_\w+ = )(\d+);' % sty,
                     lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ';', src)
        src = src.replace('public static final int[] %s = {' % sty,
                          'public static final int %s = %d;\n        public static final int[] %s = {' % (name, pos, sty), 1)
        have.add(name)
open(rjava, 'w').write(src)
