#!/usr/bin/env python3
"""Dev-time tool, usage: fixpoint.py [MAX-ITERATIONS] [REPO]. Iterate: compile, exclude erroring files, until the build compiles. Writes the pom's OUT-OF-BUILD list.
A file that was in the build at HEAD and now fails is restored to its HEAD version instead (once)."""
import re, subprocess, sys, os, shutil
os.chdir(sys.argv[2] if len(sys.argv) > 2 else '.')
SRC = 'src/main/java/'
def excl_of(s):
    a = s.index('<!-- OUT-OF-BUILD BEGIN -->'); b = s.index('<!-- OUT-OF-BUILD END -->')
    return set(re.findall(r'<exclude name="([^"]+)"/>', s[a:b]))
def write_excl(ex):
    s = open('pom.xml').read()
    a = s.index('\n', s.index('<!-- OUT-OF-BUILD BEGIN -->')) + 1
    b = s.rindex('\n', 0, s.index('<!-- OUT-OF-BUILD END -->')) + 1
    body = ''.join(f'                    <exclude name="{e}"/>\n' for e in sorted(ex))
    open('pom.xml', 'w').write(s[:a] + body + s[b:])
ex = excl_of(open('pom.xml').read())
head_ex = excl_of(subprocess.run(['git', 'show', 'HEAD:pom.xml'], capture_output=True, text=True).stdout)
restored = set()
for it in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    shutil.rmtree('target/classes', ignore_errors=True)
    r = subprocess.run(['mvn', '-B', 'compile'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(f'target/fix-{it}.log', 'w').write(log)
    if r.returncode == 0 and 'BUILD SUCCESS' in log:
        print('compiles with', len(ex), 'excluded; restored to HEAD:', sorted(restored)); break
    bad = set()
    for line in log.splitlines():
        if line.startswith('[ERROR]'):
            for m in re.finditer(r'in-build/(\S+?\.(?:kt|java))(?::|\s|\])', line):
                bad.add(m.group(1))
    src_bad = {b for b in bad if os.path.exists(SRC + b)}
    if not src_bad:
        print('failing without a source file to exclude; see', f'target/fix-{it}.log', sorted(bad)[:5]); break
    back = set()
    for b in src_bad:
        tracked = subprocess.run(['git', 'cat-file', '-e', f'HEAD:{SRC}{b}'], capture_output=True).returncode == 0
        changed = subprocess.run(['git', 'diff', '--quiet', 'HEAD', '--', SRC + b]).returncode != 0
        if tracked and changed and b not in head_ex and b not in restored:
            subprocess.run(['git', 'checkout', 'HEAD', '--', SRC + b]); restored.add(b); back.add(b)
    ex |= src_bad - back
    write_excl(ex)
    print('iteration', it, 'excluded', len(src_bad - back), 'restored', len(back), 'now', len(ex), flush=True)
