#!/usr/bin/env python3
"""Dev-time tool, run from the repo root: lists the list rows whose root fills the list.
A row layout is one that a RecyclerView adapter or view holder inflates: its name (R.layout.x, a constant that holds
R.layout.x or its pinned number, or the binding class the DataBinderMapperImpl builds for it) stands in a file that has
an adapter or view holder, or on a line that hands it to an adapter. Such a row prints when its root's height is
match_parent, or its width where that file names HORIZONTAL (rows of the lists that a layout makes horizontal are picked
by hand). Pages of a ViewPager or ViewPager2 (they must fill it) and rows that code sizes print with a mark, for a look
by hand. Prints: layout, root width, root height, marks, files."""
import glob, os, re

RES = 'src/main/res/'
JAVA = 'src/main/java/'
FILL = ('match_parent', 'fill_parent')

def root_size(path):
    head = open(path, encoding='utf-8').read()
    root = re.search(r'<(?![?!])[^>]*>', head).group(0)
    size = lambda a: (re.search(a + r'="([^"]*)"', root) or re.search('()', '')).group(1)
    return size('android:layout_width'), size('android:layout_height')

def main():
    layouts = {os.path.basename(p)[:-4]: p for p in glob.glob(RES + 'layout/*.xml')}
    sources = {p: open(p, encoding='utf-8', errors='replace').read()
               for p in glob.glob(JAVA + '**/*.*', recursive=True) if p.endswith(('.kt', '.java'))}
    # names under which code refers to each layout
    # name -> {(word, pattern)}: the word is looked up first, the pattern then matches the reference
    names = {n: {(n, r'\b(R\.layout|Layouts|ResourceIdTable|ResourceIds\w*)\.%s\b' % n)} for n in layouts}
    pinned = {str(int(i, 16)): n for n, i in re.findall(r'type="layout" name="(\w+)" id="(0x\w+)"',
                                                        open(RES + 'values/public_layouts.xml').read())}
    # constants (static final / const val) that hold a layout, by a name no other layout's constant has
    aliases = {}
    for text in sources.values():
        for const, n in re.findall(r'(?:static|const)[\w ]*? (\w+)\s*=\s*R\.layout\.(\w+)', text):
            aliases.setdefault(const, set()).add(n)
        for const, num in re.findall(r'(?:static|const)[\w ]*? (\w+)\s*=\s*(21315\d{5})\b', text):
            aliases.setdefault(const, set()).add(pinned.get(num))
    for const, ns in aliases.items():
        if len(ns) == 1 and ns <= set(names):
            names[ns.pop()].add((const, r'\b%s\b' % const))
    bases = dict(re.findall(r'class (\w+) extends (\w+)', ''.join(sources[p] for p in sources if '/binding' in p)))
    for path in glob.glob(JAVA + 'com/telretec/triple/DataBinderMapperImpl*.java'):
        for n, cls in re.findall(r'"layout/(\w+?)_0"\.equals\(tag\)\)\s*\{?\s*return new ([\w.]+)\(', sources.get(path, '')):
            c = cls.split('.')[-1]
            for c in {c, bases.get(c)} - {None, 'ViewDataBinding'}:
                names[n].add((c, r'\b%s\.(inflate|bind)\b' % c))
    adapter = re.compile(r'onCreateViewHolder|RecyclerView\.ViewHolder|ViewHolder\(|getItemViewType|getLayoutRes|Adapter<')
    for n in sorted(layouts):
        if n.startswith(('activity_', 'fragment_')):
            continue
        w, h = root_size(layouts[n])
        if w not in FILL and h not in FILL:
            continue
        users = []
        for p, t in sources.items():
            pats = [re.compile(r) for w, r in names[n] if w in t]
            if any(r.search(t) for r in pats) and (adapter.search(t) or any(
                    r.search(line) for r in pats for line in t.splitlines() if 'Adapter(' in line)):
                users.append(p)
        if not users:
            continue
        text = ''.join(sources[p] for p in users)
        marks = [m for m, r in (('pager', r'ViewPager|PagerAdapter|FragmentStateAdapter'), ('horizontal', r'HORIZONTAL'),
                                ('sized', r'layoutParams\s*=|\.width\s*=|\.height\s*=')) if re.search(r, text)]
        if h in FILL or 'horizontal' in marks:
            print(n, w, h, ','.join(marks) or '-', ' '.join(p[len(JAVA):] for p in users))

if __name__ == '__main__':
    main()
