#!/usr/bin/env python3
"""Dev-time tool, run once from the repo root: makes the layouts readable.
1. Views stand apart: the children of a FrameLayout, CoordinatorLayout, ConstraintLayout, RelativeLayout, CardView (...)
   that would all lie at the top-left are wrapped in one vertical LinearLayout inside the given container. Stay direct
   children: on a CoordinatorLayout the app bar and the views with a behaviour (the wrapper then scrolls under the app bar);
   data-binding includes, which the binding finds as direct children of their parent (in a ConstraintLayout or
   RelativeLayout they are chained below the wrapper, elsewhere they stay where they are: overlays, empty views, panels).
2. Words: a Button, field, check box or chip with an id whose text (hint) no code sets gets a word from its id, written
   to res/values/strings_words.xml; WORDS names the views without an id (binding_N tags) by the handler their click calls.
Layouts that are not in the processed one-line form are left alone."""
import glob, os, re
import xml.etree.ElementTree as ET

RES = 'src/main/res/'
JAVA = 'src/main/java/'
AN = 'http://schemas.android.com/apk/res/android'
AP = 'http://schemas.android.com/apk/res-auto'
NS = {AN: 'android', AP: 'app'}
A = '{%s}' % AN
P = '{%s}' % AP
OVERLAP = {'FrameLayout', 'androidx.coordinatorlayout.widget.CoordinatorLayout', 'androidx.constraintlayout.widget.ConstraintLayout',
           'RelativeLayout', 'androidx.cardview.widget.CardView', 'com.facebook.shimmer.ShimmerFrameLayout',
           'com.telretec.base.view.widget.SquareRelativeLayout'}
CHAIN = {'androidx.constraintlayout.widget.ConstraintLayout': P + 'layout_constraintTop_toBottomOf',
         'RelativeLayout': A + 'layout_below', 'com.telretec.base.view.widget.SquareRelativeLayout': A + 'layout_below'}
WORDY = ('Button', 'EditText', 'CheckBox', 'RadioButton', 'Chip', 'SwitchCompat', 'TripleInputText')
FIELDS = ('EditText', 'TripleInputText')
# Views without an id: (layout, tag) -> word, named by the handler their click calls (binding classes in app/binding2).
WORDS = {
    # AuthenticateFragment (InventoryItemBinding3): onSourceSelected(INTEGRATED), onToggle (shows the Triple account panel),
    # onCancel (closes), onShare (navigator.openSearch), onGoToMap (skipLogin: try without signing in)
    ('fragment_authenticate', 'binding_2'): 'Integrated account',
    ('fragment_authenticate', 'binding_3'): 'Triple account',
    ('fragment_authenticate', 'binding_4'): 'Close',
    ('fragment_authenticate', 'binding_5'): 'Search',
    ('fragment_authenticate', 'binding_6'): 'Try without signing in',
    # layout_triple_login (CoordinatorScreenBinding): cancelButton's listener carries source 6 (onEditClick: the e-mail
    # sign-in form), actionButton 7 (onSourceSelected(TRIPLE)), titleText 8 (onRemove: the home page); Apple (logoImage),
    # Kakao, Naver and Facebook are image views
    ('layout_triple_login', 'binding_6'): 'Sign in with e-mail',
    ('layout_triple_login', 'binding_7'): 'Triple account',
    ('layout_triple_login', 'binding_8'): 'Home page',
    # SignInViaEmail (InputTextFormBinding): e-mail and password fields, the submit button, the label (openForgotPassword)
    ('activity_authenticate_sign_in_via_email', 'binding_1'): 'E-mail',
    ('activity_authenticate_sign_in_via_email', 'binding_2'): 'Password',
    ('activity_authenticate_sign_in_via_email', 'binding_3'): 'Sign in',
    ('activity_authenticate_sign_in_via_email', 'binding_4'): 'Forgot password',
    # place search rows (ReplyDetailBinding): statusText calls onPoiSelected
    ('item_search_poi_map_poi', 'binding_1'): 'Select',
}
# Views with an id whose word the id doesn't give: (layout, id) -> word
ID_WORDS = {
    # the place search's "add my own place" row (SectionBinding6, ListItem.AddCustomPoiItem)
    ('item_search_poi_my_place', 'actionText'): 'Add my place',
    # the app guide's button (AppGuideDialogFragment, PagerLayoutBinding.button): ends the guide, eventAppGuideStart
    ('pager_layout', 'action_button'): 'Start',
    # the place picker's submit button (SearchScreenBinding.actionButton): returns the picked place
    ('search_screen', 'searchActionButton'): 'Select',
}
# Views whose binding adapter casts their LayoutParams (ClipBindingAdapters.loadThumbnail: ConstraintLayout): (layout, tag)
KEEP = {('item_clip', 'binding_3'), ('item_ad_clip', 'binding_3')}
# A container that fills the screen above a bar: it takes the height the bar leaves (layout_weight)
FILL = {('layout_with_lnb', 'binding_1')}
# Screens whose map lies under its controls on purpose (an overlay): left as they are
OVERLAY = {'activity_maps'}
HIDDEN = re.compile(r'^([A-Za-z]\d*|resourceId\w*|mboundView\d+)$')
DROP = {'button', 'btn', 'text', 'txt', 'tv', 'view', 'edit', 'et', 'input', 'layout', 'label', 'check', 'checkbox', 'cb',
        'chip', 'switch', 'field', 'bt', 'id'}
# ids that name a place or a role, not what the view does: no word from them
PLACES = {'Action', 'First', 'Second', 'Left', 'Right', 'Positive', 'Negative', 'Empty', 'Time', 'Box'}


def q(k):
    if k[0] == '{':
        u, n = k[1:].split('}')
        return NS[u] + ':' + n
    return k


def esc(v):
    return v.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;').replace('>', '&gt;')


def ser(e, ind, xmlns, out):
    a = ''.join(f' {q(k)}="{esc(v)}"' for k, v in e.attrib.items())
    if len(e):
        out.append(f'{ind}<{e.tag}{xmlns}{a}>')
        for c in e:
            ser(c, ind + '  ', '', out)
        out.append(f'{ind}</{e.tag}>')
    else:
        out.append(f'{ind}<{e.tag}{xmlns}{a}/>')


def render(head, xmlns, root):
    out = []
    ser(root, '', xmlns, out)
    return head + '\n'.join(out) + '\n'


def binding_root(name):
    f = RES + 'layout/' + name + '.xml'
    return os.path.exists(f) and (ET.parse(f).getroot().get(A + 'tag') or '').startswith('layout/')


def id_of(e):
    v = e.get(A + 'id')
    return v.split('/')[-1] if v else None


def words_of(name):
    parts = [p.lower() for p in re.findall(r'[A-Z]?[a-z]+|\d+', name.replace('_', ' '))]
    parts = [p for p in parts if p not in DROP]
    return ' '.join(parts).capitalize() if parts else None


java = {}
for f in glob.glob(JAVA + '**/*.java', recursive=True) + glob.glob(JAVA + '**/*.kt', recursive=True):
    java[f] = open(f, encoding='utf-8', errors='replace').read()
code = '\n'.join(java.values())


def code_sets_text(names):
    for n in names:
        if re.search(r'\b%s\b[\s?!]*\.\s*(set)?([tT]ext|[hH]int)\w*\s*[=(]' % re.escape(n), code) or \
           re.search(r'[tT]ext\w*\(\s*(this\.)?%s\b' % re.escape(n), code) or \
           re.search(r'R\.id\.%s\)\s*\)?\s*[?!]*\.\s*(set)?([tT]ext|[hH]int)' % re.escape(n), code):
            return True
    return False


def stand_apart(name, root):
    changed = False
    counter = [0]
    for e in list(root.iter()):
        if e.tag not in OVERLAP or len(e) < 2:
            continue
        coord = e.tag.endswith('CoordinatorLayout')
        kids = list(e)
        def stays(c):
            if (name, c.get(A + 'tag')) in KEEP:
                return True
            if c.tag == 'include':
                return binding_root(c.get('layout').split('/')[-1])
            return coord and (c.tag.endswith('AppBarLayout') or P + 'layout_behavior' in c.attrib)
        moved = [c for c in kids if not stays(c)]
        kept = [c for c in kids if stays(c)]
        if len(moved) < 2 and not (moved and kept and e.tag in CHAIN):
            continue
        chained = e.tag in CHAIN and kept
        h = 'match_parent' if e.get(A + 'layout_height') == 'match_parent' and not chained else 'wrap_content'
        w = ET.Element('LinearLayout')
        w.set(A + 'layout_width', 'match_parent')
        w.set(A + 'layout_height', h)
        w.set(A + 'orientation', 'vertical')
        if coord and any(c.tag.endswith('AppBarLayout') for c in kept):
            w.set(P + 'layout_behavior', '@string/appbar_scrolling_view_behavior')
        for c in moved:
            for k in [k for k in c.attrib if k.startswith(P + 'layout_constraint')]:
                del c.attrib[k]
            e.remove(c)
            w.append(c)
        e.insert(kids.index(moved[0]), w)
        if chained:
            prev = None
            for c in list(e):
                inc = ET.parse(RES + 'layout/' + c.get('layout').split('/')[-1] + '.xml').getroot() if c.tag == 'include' else None
                if inc is not None and A + 'layout_width' not in c.attrib:  # an include's layout_* count only with its size
                    c.set(A + 'layout_width', inc.get(A + 'layout_width'))
                    c.set(A + 'layout_height', inc.get(A + 'layout_height'))
                if prev is not None:
                    c.set(CHAIN[e.tag], '@id/' + prev)
                own = id_of(c)
                if own is None and inc is not None:
                    own = id_of(inc)
                if own is None:
                    counter[0] += 1
                    own = 'stack%d' % counter[0]
                    c.set(A + 'id', '@+id/' + own)
                prev = own
        changed = True
    # A bare View (divider, shadow, placeholder, overlay) or an empty SwipeRefreshLayout measures to all the height it is
    # offered: in a vertical stack it would push every later sibling out; it stands as a 1dp line.
    for e in root.iter():
        if e.tag == 'LinearLayout' and e.get(A + 'orientation') == 'vertical':
            for c in e:
                bare = c.tag == 'View' or (c.tag.endswith('SwipeRefreshLayout') and len(c) == 0)
                if bare and c.get(A + 'layout_height') in ('wrap_content', 'match_parent'):
                    c.set(A + 'layout_height', '1dp')
                    changed = True
                if (name, c.get(A + 'tag')) in FILL or (name, id_of(c)) in FILL:
                    c.set(A + 'layout_height', '0dp')
                    c.set(A + 'layout_weight', '1')
                    changed = True
    return changed


words = {}


def word_res(word):
    key = 'word_' + re.sub(r'[^a-z0-9]+', '_', word.lower()).strip('_')
    words[key] = word
    return '@string/' + key


def give_words(name, root):
    changed = False
    for e in root.iter():
        t = e.tag.split('.')[-1]
        if A + 'text' in e.attrib or A + 'hint' in e.attrib:
            continue
        vid, tag = id_of(e), e.get(A + 'tag')
        word = WORDS.get((name, tag)) or ID_WORDS.get((name, vid))
        if word is None and vid and t.endswith(WORDY) and not t.endswith('ImageButton') and '@android:' not in e.get(A + 'id') \
                and not HIDDEN.match(vid) and not code_sets_text([vid]):
            word = words_of(vid)
            word = None if word in PLACES else word
        if word:
            e.set(A + ('hint' if t.endswith(FIELDS) else 'text'), word_res(word))
            changed = True
    return changed


for f in sorted(glob.glob(RES + 'layout*/*.xml')):
    s = open(f).read()
    head = '<?xml version="1.0" encoding="utf-8"?>\n' if s.startswith('<?xml') else ''
    xmlns = ''.join(' ' + m for m in re.findall(r'xmlns:\w+="[^"]*"', s[len(head):].split('>', 1)[0]))
    root = ET.fromstring(s)
    if render(head, xmlns, root) != s:
        continue
    name = os.path.basename(f)[:-4]
    if name == 'item_search_suggest_airline' and root.get(A + 'orientation') is None:
        root.set(A + 'orientation', 'vertical')
    c1 = name not in OVERLAY and stand_apart(name, root)
    c2 = give_words(name, root)
    if 'xmlns:app=' not in xmlns and any(k.startswith(P) for e in root.iter() for k in e.attrib):
        xmlns += ' xmlns:app="%s"' % AP
    out = render(head, xmlns, root)
    if out != s:
        open(f, 'w').write(out)

with open(RES + 'values/strings_words.xml', 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Words of buttons, fields and rows that no code names (tools/standapart.py) -->\n<resources>\n')
    for k in sorted(words):
        o.write('    <string name="%s">%s</string>\n' % (k, esc(words[k]).replace("'", "\\'")))
    o.write('</resources>\n')
