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
