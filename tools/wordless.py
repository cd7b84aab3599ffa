#!/usr/bin/env python3
"""Dev-time finder, run from the repo root: lists what a screen shows a user that can't be read. Changes nothing.
(a) views a user must find (buttons, check boxes, image buttons, Views named ...Button, text/image views that code
    gives a click listener) with no text, hint or picture in
    the layout, whose id no code gives one (views known by a binding tag only are listed for a look at their binding);
(b) strings whose value is their own name (snake case, or "Lnb home"-style) that a layout, menu or a UI call in the code
    shows; analytics names, keys and paths (by their name) are left out;
(c) drawables used as a background that are one bare vector circle (scaled, it covers the text in front of it)."""
import glob, re
import xml.etree.ElementTree as ET

RES, JAVA = 'src/main/res/', 'src/main/java/'
A = '{http://schemas.android.com/apk/res/android}'
files = [open(f, encoding='utf-8', errors='replace').read()
         for f in glob.glob(JAVA + '**/*.java', recursive=True) + glob.glob(JAVA + '**/*.kt', recursive=True)]
code = '\n'.join(files)
layouts = {f: ET.parse(f).getroot() for f in sorted(glob.glob(RES + 'layout*/*.xml') + glob.glob(RES + 'menu/*.xml'))}


def names(vid):  # a view's id and its binding field's name
    return {vid, re.sub(r'_(\w)', lambda m: m.group(1).upper(), vid)}


def sets(vid, what):
    return any(re.search(r'\b%s\b[\s?!)]*\.\s*(set)?(%s)\w*\s*[=(]|set(%s)\w*\(\s*(this\.)?%s\b' % (n, what, what, n), code)
               for n in names(vid))  # view.setText(...), view.text = ..., or a binding adapter's setText(this.view, ...)


def clicked(vid):  # a text or image view that code gives a click listener
    return any(re.search(r'\b%s\b[\s?!)]*\.\s*setOn\w*Click\w*\s*[({]|setClickListener\(\s*(this\.)?%s\b' % (n, n), code) for n in names(vid))


# (a)
WORDY = ('Button', 'CheckBox', 'RadioButton', 'Chip', 'SwitchCompat')
for f, root in layouts.items():
    for e in root.iter():
        t, vid = e.tag.split('.')[-1], (e.get(A + 'id') or '').split('/')[-1]
        image = t.endswith(('ImageButton', 'ImageView'))
        if not (t.endswith(WORDY) or t == 'View' and vid.lower().endswith('button') or
                t in ('TextView', 'ImageView') and vid and clicked(vid)):
            continue
        if any(A + k in e.attrib for k in ('text', 'hint', 'src', 'background', 'foreground', 'contentDescription')):
            continue
        if vid and not (image and sets(vid, 'Image|ImageResource|ImageDrawable') or not image and sets(vid, 'Text|Hint')):
            print('(a) %s: %s %s' % (f, t, vid))
        elif not vid:
            print('(a) %s: %s %s (binding)' % (f, t, e.get(A + 'tag')))

# (b)
KEYS = re.compile(r'^(ga|gh|fa|ge|event|evt|log|analytics|screen|key|pref|path|url|host|scheme|format|firebase|deeplink|'
                  r'schema|experimental|feat_|fence|exception|error_event|download_event|action_)|_(event|key|param|path|url|format|id|'
                  r'scheme|tag|category)$|click|impression|token|screen|_scr_|referrer|button_?name|[Ee]vent[A-Z_]|[a-z]Key$', re.I)
shown_attr = re.compile(r'(?:text|hint|title|contentDescription)="@string/(\w+)"')
UI = re.compile(r'setText|\.text\s*=|\btext\s*=|stringResource|Toast|makeText|[tT]itle|[mM]essage|Button|Snackbar|[hH]int|'
                r'Tab|LOUNGE|Label|label|ResourceText|getString|\bname\s*=')
refs = {}
for l in code.split('\n'):
    for n in set(re.findall(r'\.(\w+)\b', l)):
        refs.setdefault(n, []).append(l)
in_layout = set()
for f in layouts:
    in_layout.update(shown_attr.findall(open(f).read()))
for f in sorted(glob.glob(RES + 'values/strings*.xml')):
    for e in ET.parse(f).getroot():
        name, v = e.get('name'), e.text or ''
        if e.tag != 'string' or KEYS.search(name) or name.isupper() or not v or '/' in v:
            continue
        if re.sub('[^a-z0-9]', '', re.sub(r'%\d\$[sd]', '', v).lower()) != re.sub('[^a-z0-9]', '', name.lower()):  # "Count: %1$s" too
            continue
        if not ('_' in v or re.search('[a-z][A-Z]', v) or ' ' in v and len(v.split()) > 2 or name.startswith('lnb')):
            continue
        lines = [l for l in refs.get(name, []) if UI.search(l)]
        if name in in_layout or lines:
            print('(b) %s: %s = %r  %s' % (f, name, v, (lines[0].strip()[:100] if lines else 'layout')))

# (c)
aliases = {}
for m in re.finditer(r'<item name="(\w+)" type="drawable">@drawable/(\w+)</item>', open(RES + 'values/drawables.xml').read()):
    aliases.setdefault(m.group(2), set()).add(m.group(1))
# a drawable is a background where a line sets it as one, or where the variable it is read into is passed to setBackground
back = [l for l in code.split('\n') if re.search('background', l, re.I)]
for t in files:
    for m in re.finditer(r'(\w+)\s*=[^=\n]*[dD]rawable\w*\.\w+[^\n]*', t):
        if re.search(r'setBackground\w*\([^)\n]*\b%s\b' % m.group(1), t):
            back.append(m.group(0))
xml = ''.join(open(g).read() for g in layouts)
for f in sorted(glob.glob(RES + 'drawable*/*.xml')):
    s, n = open(f).read(), f.split('/')[-1][:-4]
    if s.count('<path') == 1 and 'a10,10' in s and not re.match(r'^[a-z]\d*$', n):  # hidden names (q, r, s) match any variable
        names = {n} | aliases.get(n, set())
        uses = sum(1 for l in back if any(re.search(r'[dD]rawable\w*\.%s\b' % x, l) for x in names)) + \
            len(re.findall(r'<(?!View )[\w.]+ [^>]*background="@drawable/%s"' % n, xml))  # a bare View's picture is no cover
        if uses:
            print('(c) %s: a circle used as a background (%d uses)' % (f, uses))
